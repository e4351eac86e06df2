/*
 * Reads a text file from the app's asset folder into one string, using the application instance to
 * reach the assets.
 */
package tai.makingcode.assistant.codegen;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import tai.makingcode.assistant.App;

public class AssetReader {

    public static String readAssetText(String fileName) {
        StringBuffer buffer = new StringBuffer();
        try (InputStreamReader inputReader = new InputStreamReader(App.getInstance().getAssets().open(fileName));
             BufferedReader bufReader = new BufferedReader(inputReader)) {
            String line = "";

            while ((line = bufReader.readLine()) != null) {
                // Lines are joined with no separator, so "a" and "b" on two lines come back as
                // "ab"; on any error the text read so far is returned, possibly empty.
                buffer.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return buffer.toString();
    }
}
