/*
 * Plays the memory Game. The board starts as a 5 by 4 table of face-down star cards holding ten
 * pairs of letter pictures. Two matching cards stay shown, two different ones turn back, and a
 * cleared board plays applause and deals a 6 by 5 board of fifteen pairs. The tests also check the
 * chronometer, that restart deals new card views, and that leaving the screen stops the clock's
 * runnable.
 */
package zenlazo.mohamed.arabicalphabetic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    private Game game;

    @Before
    public void setUp() {
        Host.sounds();
        game = Host.open(Game.class, "android.intent.action.GAME");
    }

    /**
     * Checks the table's shape and that every card starts face down as star, and returns the cards
     * row by row.
     */
    private List<View> cards(int rows, int columns) {
        TableLayout table = game.findViewById(R.id.tableForButtons);
        assertEquals(rows, table.getChildCount());
        List<View> cards = new ArrayList<View>();
        for (int r = 0; r < rows; r++) {
            ViewGroup row = (ViewGroup) table.getChildAt(r);
            assertEquals(columns, row.getChildCount());
            for (int c = 0; c < columns; c++) {
                cards.add(row.getChildAt(c));
                assertEquals("star", Host.background(row.getChildAt(c)));
            }
        }
        return cards;
    }

    /** Taps each card twice, which shows it and turns it back, and groups the cards by picture. */
    private Map<String, List<View>> look(List<View> cards) {
        Map<String, List<View>> pairs = new HashMap<String, List<View>>();
        for (View card : cards) {
            card.performClick();
            String picture = Host.background(card);
            assertTrue(picture.matches("harf\\d+"));
            // A card tapped a second time turns back, so peeking at every card leaves the board as
            // it was.
            card.performClick();
            assertEquals("star", Host.background(card));
            if (!pairs.containsKey(picture)) {
                pairs.put(picture, new ArrayList<View>());
            }
            pairs.get(picture).add(card);
        }
        for (List<View> pair : pairs.values()) {
            // Every picture must be on exactly two cards.
            assertEquals(2, pair.size());
        }
        return pairs;
    }

    @Test
    public void pairsStayMissesTurnBackAndAClearedBoardDealsTheNextOne() {
        List<List<View>> pairs = new ArrayList<List<View>>(look(cards(5, 4)).values());
        assertEquals(10, pairs.size());
        Host.idle(1050);
        // After 1050 ms the chronometer must read from 0:90 to 0:99, or 1: followed by digits; the
        // pattern does not fix a single value.
        assertTrue(((TextView) game.findViewById(R.id.chronometer1)).getText().toString().matches("0:9\\d|1:\\d+"));

        View one = pairs.get(0).get(0), other = pairs.get(1).get(0);
        one.performClick();
        other.performClick();
        // A miss shows the second card, then turns both cards back within 900 ms.
        assertNotEquals("star", Host.background(other));
        Host.idle(900);
        assertEquals("star", Host.background(one));
        assertEquals("star", Host.background(other));
        // After a miss, the first card found at once with its pair stays shown.
        one.performClick();
        other.performClick();
        one.performClick();
        pairs.get(0).get(1).performClick();
        Host.idle(900);
        // The card from the earlier miss is expected to be face down again, while one shows the
        // same picture as its pair.
        assertEquals("star", Host.background(other));
        assertEquals(Host.background(pairs.get(0).get(1)), Host.background(one));

        for (List<View> pair : pairs) {
            // Applause must not play before the last pair is found.
            assertNotEquals(R.raw.applause, shadowOf(game.mp).getSourceResId());
            pair.get(0).performClick();
            pair.get(1).performClick();
            Host.idle(900);
            assertEquals(Host.background(pair.get(0)), Host.background(pair.get(1)));
            // A matched card is expected to carry the tag -1.
            assertEquals(-1, pair.get(0).getTag());
        }
        assertEquals(R.raw.applause, shadowOf(game.mp).getSourceResId());
        // Four seconds after the last pair, the next board has 6 rows of 5 cards, fifteen pairs in
        // all.
        Host.idle(4000);
        assertEquals(15, look(cards(6, 5)).size());
    }

    @Test
    public void restartDealsANewBoard() {
        View card = cards(5, 4).get(0);
        card.performClick();
        game.findViewById(R.id.imgBtnRestart).performClick();
        // Restart builds new card views, so the card tapped before it is no longer in the table.
        assertTrue(cards(5, 4).indexOf(card) < 0);
    }

    @Test
    public void leavingTheGameStopsItsClock() {
        Host.opened.pause().stop().destroy();
        // After pause, stop and destroy, no clock runnable may still be posted on the game's
        // handler.
        assertFalse(game.myTimeHandler.hasCallbacks(game.myTimeRunnable));
    }
}
