/*
 * Downloads a title list from Firebase Storage into a temporary file and reads it into memory, one
 * title per line. It then shows the titles as a list through an InternetRaw adapter. The list
 * stays empty until the download succeeds, and a failed download leaves it empty. Tapping a row
 * opens InternetContent with that row's index.
 */
package zenlazo.mohamed.arabicalphabetic;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class internetLesson extends ListActivity {
    /**
     * Lines read from the downloaded file are appended here and never cleared, so their order
     * gives the row order.
     */
    private List<String> titles = new ArrayList<>();
    private List<String> mContent = new ArrayList<>() ;
    private InternetRaw adapter ;
    private DatabaseReference myRef, textesCloudEndPoint;
    private String[] noms ;
    private ArrayList<String> Titlesnames = new ArrayList<String>() ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getTitlesFromStorage() ;
        // No rows are shown yet, because the adapter is only set in the download success callback.
        setListAdapter(null);
    }

    private void getTitlesFromStorage(){

        final FirebaseStorage storage = FirebaseStorage.getInstance();
        StorageReference storageRef = storage.getReference() ;
        StorageReference pathRef = storageRef.child("ArabicReader/textstitles.txt");
        try {
            final File localFile = File.createTempFile("titletext", "txt");
            pathRef.getFile(localFile).addOnSuccessListener(new OnSuccessListener<FileDownloadTask.TaskSnapshot>() {
                @Override
                public void onSuccess(FileDownloadTask.TaskSnapshot taskSnapshot) {
                    // Successfully downloaded data to local file
                    readTextsTitles(localFile.getPath()) ;
                    // This runs even when readTextsTitles returned -1, so it shows whatever lines
                    // were read before the error.
                    fillAdapter() ;

                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception exception) {
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    private void fillAdapter(){
        noms = new String[titles.size()]  ;
        // toArray fills the presized array in place, so three titles give a noms array of length
        // three in the same order.
        noms = titles.toArray(noms) ;
        setListAdapter(null);
        adapter = new InternetRaw(this,noms) ;
        setListAdapter(adapter);
    }

    /**
     * Returns 0 after reading to the end of the file and -1 on an IOException, which is also
     * logged.
     */
    public int readTextsTitles(String path){
        try {
            InputStream ins = new FileInputStream(path);

            BufferedReader  bfr = new BufferedReader(new InputStreamReader(ins)) ;

            String line ; // one title per line
            while ((line = bfr.readLine())!= null){
                titles.add(line) ;
            }
            bfr.close();
            ins.close();
        } catch (IOException e) {
            e.printStackTrace();
            return -1 ;
        }
        return 0 ;
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        try {

            Intent intent = new Intent(getApplicationContext(), InternetContent.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // The row index matches the title's line order in the downloaded file, so the second
            // line is sent as 1.
            intent.putExtra("position",position) ;
            startActivity(intent);
        } catch (Exception e){
            e.printStackTrace();
        }

    }
}
