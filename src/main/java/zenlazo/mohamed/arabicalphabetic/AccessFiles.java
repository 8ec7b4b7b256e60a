package zenlazo.mohamed.arabicalphabetic;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * AccessFiles permi nous de lire des fichiers des assets ainsi qu' il nous fournit des methodes de proprietes
 * sur des fichiers*/
public class AccessFiles {
    private ArrayList<String> HistoryWords = new ArrayList<String>();
    private ArrayList<String> listwordInt = new ArrayList<String>();
    private ArrayList<String> historyHoroufs = new ArrayList<String>();
    Context context;
    private String choosenWord;
    private int lastWord;


    /**
     * Constructeur permi de recuperer les elements du context de l'activity courante
     * */
    public AccessFiles(Context context) {
        this.context = context;
    }

    /**
     * En parametres on precise le fichier a lire
     * La methode lit les elements contient dans le fichier passé en parametre et les met dans list historyHouroufs
     * */
    public void readFileHoroufs(String file) {
        try {
            InputStream is = context.getAssets().open(file);
            BufferedReader buffer = new BufferedReader(new InputStreamReader(is));
            String line;
            while ((line = buffer.readLine()) != null) {
                // Every tab-separated field becomes its own entry, so the letter list index is the
                // field's position counted across all lines.
                String[] colums = line.split("\t");
                for(String s:colums) {
                    historyHoroufs.add(s);
                }
            }
            is.close();
            buffer.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // avec randomint  on accede a chaque fois a un mot different

    /**
     * La methode prend en parametre l'arraylist historique de mots et retourne une position generee aleatoirement
     * la position sera comprise entre 0 et h-1 O=ou h est la taille do l'arraylist et O est le minimum generer aleatoirement
     * */
    public int chooseWordInt(ArrayList<String> historique) {
        // For a list of size 5, h is 4 and nextInt(5) gives an index from 0 to 4; an empty list
        // makes nextInt(0) throw IllegalArgumentException.
        int h = historique.size()-1;
        Random random = new Random();
        int o = 0 ;
        int n = random.nextInt(h + 1) + o;
        // Redraws until the index differs from the previous pick; with a one-element list the only
        // index is 0, so after the first pick this loop never ends.
        while (lastWord == n) {
            n = random.nextInt(h + 1) + o;
        }
        lastWord = n;
        return n;
    }
    /**
     * choisi un mot de la list HistoryWords aleatoire
     * @return le mot choisi
     */
    public String chooseWord2() {
        int h = HistoryWords.size()-1;
        Random random = new Random();
        int o = 0 ;
        // Unlike chooseWordInt, repeats are allowed here; an empty HistoryWords throws from
        // nextInt(0).
        int n = random.nextInt(h + 1) + o;
        return HistoryWords.get(n);
    }
    public String chooseWord2(int o) {

        choosenWord = HistoryWords.get(o);


        return choosenWord;
    }

    //convert int a string
    public String wordChoosen(int k) {
        choosenWord = "";
        // Each entry of listwordInt is a tab-separated list of integer indexes into
        // historyHoroufs; a non-numeric field throws NumberFormatException and an out-of-range
        // index throws IndexOutOfBoundsException.
        String elements[] = listwordInt.get(k).split("\t");
        for(String s:elements) {
            int m = Integer.valueOf(s);
            // convertir les ids en caracteres
            choosenWord += historyHoroufs.get(m);
        }
        //eviter les Haraket
        choosenWord = WordRemoveChakl(choosenWord);
        return choosenWord;

    }

    /**
     * SHuffle le mot passé en parametre
     * @param word : le mot corrompu choisi
     * @return le mot melangé*/
    public String MelangerMot(String word) {
        char [] charactere = word.toCharArray();
        ArrayList<Character> result = new ArrayList<Character>();
        for(int i= 0 ;i < word.length();i++) {
            char c = charactere[i];
            result.add(c);
        }

        // Shuffling may return the word unchanged, especially for short words; a one-letter word
        // always comes back identical.
        Collections.shuffle(result);
        String chaine = "";
        for(int j = 0 ; j < result.size();j++) {
            char c = result.get(j);
            chaine+=c;
        }
        return chaine;

    }



    /**
     * accede a listwordInt et retourne une position du mot aleatoire
     * @return cette position */
    public int randomIndexWord() {
        int h = listwordInt.size()-1;
        Random random = new Random();
        int o = 0 ;
        int n = random.nextInt(h + 1) + o;
        // Same repeat-avoidance as chooseWordInt; since lastWord starts at 0, the first call never
        // returns index 0.
        while (lastWord == n) {
            n = random.nextInt(h + 1) + o;
        }
        lastWord = n;
        return n;
    }

    /**
     * La methode prend en parametre le fichier a lire
     * Elle lit les elements du fichier passé en parametre et un par un les insers dans HistoryWords
     * */
    public void readFileWords(String file) {
        try {
            InputStream is = context.getAssets().open(file);
            BufferedReader buffer = new BufferedReader(new InputStreamReader(is));
            String line;

            while ((line = buffer.readLine()) != null) {
                String [] colums = line.split("\t");
                for(String s:colums) {
                    HistoryWords.add(s);
                }
            }
            is.close();
            buffer.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param word mot a enlever les caractere
     * @return le mot modifié*/
    public String WordRemoveChakl(String word) {
        char[] chars = word.toCharArray();
        String chaine = "";
        for(char c:chars) {
            // Hamza forms map to the same or extra positions (أ shares 0 with ا, ى and ئ share
            // 30), so any non -1 value keeps the character.
            int k = charPosition(c);
            if (k!=-1) {
                chaine += String.valueOf(c);
            }
        }
        return chaine;
    }


    // position d'une haraka (ou lettre de prolongation), -1 sinon
    public int  HarakatPosition2(char c) {


        switch (c) {
            case 'َ':
                return 0;
            case 'ِ':
                return 2;
            case 'ُ':
                return 1;
            case 'ْ':
                return 3;
            case 'ً':
                return 4;
            case 'ٌ' :
                return 5;
            case 'ٍ':
                return 6;
            case 'ا':
                return 7;
            case 'آ':
                return 7;
            case  'و' :
                return 8;
            case 'ي' :
                return 9;
            default:
                return -1;
        }

    }

    // position d'une lettre dans l'alphabet, -1 si ce n'est pas une lettre
    public int charPosition(char c) {
        switch (c) {
            case 'ا':
                return 0;
            case 'ب':
                return 1;
            case 'ت':
                return 2;
            case 'ث':
                return 3;
            case 'ج':
                return 4;
            case 'ح':
                return 5;
            case 'خ':
                return 6;
            case 'د':
                return 7;
            case 'ذ':
                return 8;
            case 'ر':
                return 9;
            case 'ز':
                return 10;
            case 'س':
                return 11;
            case 'ش':
                return 12;
            case 'ص':
                return 13;
            case 'ض':
                return 14;
            case 'ط':
                return 15;
            case 'ظ':
                return 16;
            case 'ع':
                return 17;
            case 'غ':
                return 18;
            case 'ف':
                return 19;
            case 'ق':
                return 20;
            case 'ك':
                return 21;
            case 'ل' :
                return 22;
            case 'م':
                return 23;
            case 'ن':
                return 24;
            case 'ه':
                return 25;
            case 'و':
                return 26;
            case 'ي':
                return 27;
            case 'أ':
                return 0;
            case 'ئ':
                return 30;
            case'ؤ':
                return 28;
            case 'ة':
                return 29;
            case 'إ':
                return 32;
            case'ء':
                return 31;
            case 'ى':
                return 30;
            default:
                return -1;

        }
    }

    /**
     * Returns the live list, not a copy, so callers that add to it change what the choose methods
     * pick from.
     */
    public ArrayList<String> getHistoryWords() {
        return HistoryWords;
    }


    public ArrayList<String> getListwordInt() {
        return listwordInt;
    }

    public ArrayList<String> getHistoryHoroufs() {
        return historyHoroufs;
    }

    public int getLastWord() {
        return lastWord;
    }
}
