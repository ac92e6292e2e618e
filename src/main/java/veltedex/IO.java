/*
 * Reads and overwrites whole text files as UTF-8, logging and absorbing the failures it catches,
 * so a caller can read a file, transform its text and write it back.
 */
package veltedex;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.logging.Level;
import java.util.logging.Logger;

public class IO {

    public static void replaceContent(String path, String content) throws Exception {
        PrintWriter writer = null;
        try {
            // Opening the PrintWriter creates or empties the file, so the old text is gone before
            // the new one is printed.
            writer = new PrintWriter(path, "UTF-8");
            writer.flush();
            writer.print(content);
            writer.close();
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
            Logger.getLogger(IO.class.getName()).log(Level.SEVERE, null, ex);
            return;
        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
            Logger.getLogger(IO.class.getName()).log(Level.SEVERE, null, ex);
            return;
        }
        finally{
            if (writer != null) {
                writer.close();
            }
        }
    }
    
    public static String getContent(String path){
        try{
            FileInputStream fis = new FileInputStream( new File(path));
            // The decoder from newDecoder raises an error on malformed bytes instead of
            // substituting them, so a non-UTF-8 file ends in the catch below.
            InputStreamReader is = new InputStreamReader( fis,StandardCharsets.UTF_8.newDecoder());
            BufferedReader bf = new BufferedReader(is);
            String texto="";
            String linea;
            // readLine drops each terminator and "\n" is appended back, so "a\r\nb" is returned as
            // "a\nb\n".
            while( (linea = bf.readLine()) != null )
                texto += linea + "\n";
            fis.close(); is.close(); bf.close();
            return texto;
        }
        catch(Exception e ){
            e.printStackTrace();
        }
        // Any read or decoding failure yields null.
        return null;
    }
    
}
