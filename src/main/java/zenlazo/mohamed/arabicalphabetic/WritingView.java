/*
 * A custom view on which the user traces a word with a finger. Finished strokes are kept in a
 * bitmap created in onSizeChanged, and the stroke in progress in drawPath. onDraw paints both,
 * then a letter-by-letter copy of the word and the whole word in a dashed outline scaled against
 * the view height. A Handler adds one letter to the copy every two seconds, and onDraw invalidates
 * itself, so both keep updating. Writing drives the view through setTheWord, setWordAnim,
 * setCharPosition, setColor and setErase.
 */
package zenlazo.mohamed.arabicalphabetic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class WritingView extends View {

	// drawing path
	private Path drawPath;
	// drawing and canvas paint
	private Paint drawPaint;
	private Paint canvasPaint;

	// canvas
	private Canvas drawCanvas;
	// canvas bitmap
	private Bitmap canvasBitmap;
	/**
	 * Read and cleared by onDraw, so setErase(true) takes effect on the next frame.
	 */
	private boolean erase = false;

	private Paint paint = new Paint();
	private Paint txtPaint = new Paint();
	private int paintColor = 0xFF660000;
	private String dashedWord = "كتاب";
	/**
	 * The part of dashedWord revealed so far, grown by getAnimWord and drawn with txtPaint.
	 */
	private String wordAnim = "";
	Handler myHandler = new Handler();
	Runnable myRunnable;
	Rect bounds = new Rect();
	Rect bounds2 = new Rect();
	int text_height = 0;
	int text_width = 0;
	int text_height2 = 0;
	int rectDashedWordSize = 0;
	private float wordAnimSize = 150;
	/**
	 * Changed by onDraw's fitting loops and reset to 100 by setTheWord.
	 */
	private float dashedWordSize = 500;
	private int charPosition = 0;

	public WritingView(Context context) {
		super(context);
	}

	/**
	 * Layout inflation uses this constructor. It is the only one that calls setupDrawing and
	 * schedules the letter timer.
	 */
	public WritingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupDrawing();

		// Reveals one more letter, then reposts itself, so it repeats every 2000 ms until
		// onDetachedFromWindow removes it.
		myRunnable = new Runnable() {
			public void run() {
				getAnimWord();
				myHandler.postDelayed(this, 2000);
			}
		};
		
		myHandler.postDelayed(myRunnable, 2000);

	}

	public WritingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public int getCharPosition() {
		return charPosition;
	}

	public void setCharPosition(int charPosition) {
		this.charPosition = charPosition;
	}

	public String getWordAnim() {
		return wordAnim;
	}

	public void setWordAnim(String wordAnim) {
		this.wordAnim = wordAnim;
	}

	// setup drawing
	private void setupDrawing() {

		drawPath = new Path();

		drawPaint = new Paint();
		drawPaint.setColor(paintColor);
		drawPaint.setAntiAlias(true);
		drawPaint.setStrokeWidth(20);

		drawPaint.setStyle(Paint.Style.STROKE);
		drawPaint.setStrokeJoin(Paint.Join.ROUND);
		drawPaint.setStrokeCap(Paint.Cap.ROUND);

		canvasPaint = new Paint(Paint.DITHER_FLAG);

		paint.setColor(Color.RED);
		paint.setTextSize(dashedWordSize);
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		paint.setARGB(255, 0, 0, 0);
		paint.setPathEffect(new DashPathEffect(new float[] { 10, 15 }, 0));
		paint.setStrokeWidth(2);

		txtPaint.setColor(Color.RED);
		txtPaint.setTextSize(wordAnimSize);
		txtPaint.setARGB(255, 0, 0, 0);

	}

	// view assigned size
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Replaces the stroke bitmap with a blank one of the new size, so strokes drawn before a
		// resize are not kept.
		canvasBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		drawCanvas = new Canvas(canvasBitmap);

	}

	// the view leaves its screen: the letter animation stops
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		myHandler.removeCallbacks(myRunnable);
	}

	// draw view
	@Override
	protected void onDraw(Canvas canvas) {

		// The committed strokes go first, with the live path over them, so text drawn afterwards
		// lies on top of the drawing.
		canvas.drawBitmap(canvasBitmap, 0, 0, canvasPaint);
		canvas.drawPath(drawPath, drawPaint);

		int height = canvas.getHeight();
		int width = canvas.getWidth();

		txtPaint.getTextBounds(wordAnim, 0, wordAnim.length(), bounds);
		text_height = bounds.height();
		text_width = bounds.width();

		// Note the argument order: x comes from the height and y from the width.
		canvas.drawText(wordAnim, height / 4, width / 5, txtPaint);


		paint.getTextBounds(dashedWord, 0, dashedWord.length(), bounds2);
		text_height2 = bounds2.height();
		rectDashedWordSize = bounds2.width();

		// Shrinks the text by 100 while the word is wider than height - 150. On a 1000-pixel-high
		// canvas it shrinks while the width exceeds 850, measuring again after each step.
		while (rectDashedWordSize > (height - 150)) {

			dashedWordSize -= 100;
			paint.setTextSize(dashedWordSize);
			canvas.drawText(dashedWord, height - text_width - (height / 3),
					(width * 3) / 4, paint);
			paint.getTextBounds(dashedWord, 0, dashedWord.length(), bounds2);
			text_height2 = bounds2.height();
			rectDashedWordSize = bounds2.width();

		}

		// Then grows it by 5 while the word is narrower than height - 200. On the same canvas it
		// grows until the width reaches at least 800.
		while (rectDashedWordSize < (height - 200)) {

			dashedWordSize += 5;
			paint.setTextSize(dashedWordSize);
			canvas.drawText(dashedWord, height - text_width - (height / 3),
					(width * 3) / 4, paint);
			paint.getTextBounds(dashedWord, 0, dashedWord.length(), bounds2);
			text_height2 = bounds2.height();
			rectDashedWordSize = bounds2.width();

		}

		// The final dashed word is drawn once here at the fitted size.
		canvas.drawText(dashedWord, height / 30, (width * 3) / 4, paint);

		// Clears the frame by dropping the live path and replacing the stroke bitmap with a blank
		// one the size of the canvas, then lowers the flag so this happens only once.
		if (erase) {
			drawPath.reset();
			canvasBitmap.recycle();
			canvasBitmap = Bitmap.createBitmap(width, height,
					Bitmap.Config.ARGB_8888);
			drawCanvas = new Canvas(canvasBitmap);
			setErase(false);
		}

		// Requests the next frame straight away, and the 16 ms sleep spaces frames out to about 60
		// per second at most.
		invalidate();

		try {
			Thread.sleep(16);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	// respond to touch interaction
	public boolean onTouchEvent(MotionEvent event) {
		// DOWN starts a subpath at the touch point, and MOVE extends it with straight segments.
		float touchX = event.getX();
		float touchY = event.getY();
		// respond to down, move and up events
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			drawPath.moveTo(touchX, touchY);
			break;
		case MotionEvent.ACTION_MOVE:
			drawPath.lineTo(touchX, touchY);
			break;
		case MotionEvent.ACTION_UP:
			// Lifting the finger stamps the path onto the bitmap and empties it, which leaves the
			// stroke permanent.
			drawCanvas.drawPath(drawPath, drawPaint);
			drawPath.reset();
			break;
		// Other actions are not consumed and cause no redraw.
		default:
			return false;
		}
		// redraw
		invalidate();
		return true;

	}

	public void setColor(String newColor) {
		// set color
		invalidate();
		// Color.parseColor throws IllegalArgumentException on a string it cannot parse. The new
		// colour applies to strokes made after this call.
		paintColor = Color.parseColor(newColor);
		drawPaint.setColor(paintColor);
	}

	public String getTheWord() {
		return dashedWord;
	}

	public void setTheWord(String dashedWord) {
		this.dashedWord = dashedWord;
		// Starting at size 100 makes onDraw's loops refit the new word, usually by growing it in
		// steps of 5.
		dashedWordSize = 100;
		wordAnimSize = 100;
		txtPaint.setTextSize(wordAnimSize);
		paint.setTextSize(dashedWordSize);

	}

	public boolean isErase() {
		return erase;
	}

	public void setErase(boolean erase) {
		this.erase = erase;
	}

	public void getAnimWord() {

		// Once every character has been shown, the copy restarts empty. For a four-letter word,
		// calls 1 to 4 add the letters and call 5 starts over with the first one.
		if (charPosition == dashedWord.length()) {
			charPosition = 0;
			wordAnim = "";
		}

		char charAfter;
		char currentChar;

		try {

			char[] c;

			c = dashedWord.toCharArray();

			// The letter is added before the following character is read. The tatweel test then
			// looks at this letter and the next one.
			wordAnim += c[charPosition];
			currentChar = c[charPosition];
			charAfter = c[charPosition + 1];

			// append a tatweel unless the letter does not connect to the next one
			if (charPosition != dashedWord.length() - 1
					&& charAfter != ((char) 32)
					&& currentChar != ((char) 32)
					&& currentChar != ((char) 1575)
					&& currentChar != ((char) 1571)
					&& currentChar != ((char) 1586)
					&& currentChar != ((char) 1608)
					&& currentChar != ((char) 1585)
					&& currentChar != ((char) 1569)
					&& currentChar != ((char) 1584)
					&& currentChar != ((char) 1583)) {
				wordAnim += (char) 1600;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Advances even when the block above threw, so each call moves one character forward.
		charPosition++;
	}

}
