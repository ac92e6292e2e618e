/*
 * Converts Spanish accented vowels and ñ in the chapter .tex files of the working directory
 * between literal characters and LaTeX accent commands, in either direction. main picks the
 * direction from its single argument, and the setModo methods pass a mode constant to
 * cambiarFicheros. cambiarFicheros reads each matching file through IO, rewrites its text with one
 * of the two replacement methods and writes it back in place.
 */
package veltedex;

import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

public class VelteDex {

    /**
     * Mode codes compared in cambiarFicheros; any other value writes matching files back with
     * their text unchanged.
     */
    private static int MODO_COMPILAR = 0;
    private static int MODO_EDITAR = 1;

    // Replaces accented characters with their LaTeX accent commands
    private static String textoModoCompilar(String content) {
        // In a replacement string a backslash escapes the next character, so the Java literal
        // "\\\\'a" puts one backslash in the output and á becomes \'a.
        content = content.replaceAll("á", "\\\\'a");
        content = content.replaceAll("é", "\\\\'e");
        content = content.replaceAll("í", "\\\\'i");
        content = content.replaceAll("ó", "\\\\'o");
        content = content.replaceAll("ú", "\\\\'u");

        content = content.replaceAll("Á", "\\\\'A");
        content = content.replaceAll("É", "\\\\'E");
        content = content.replaceAll("Í", "\\\\'I");
        content = content.replaceAll("Ó", "\\\\'O");
        content = content.replaceAll("Ú", "\\\\'U");
        
        // ñ takes the tilde command, becoming \~n.
        content = content.replaceAll("ñ", "\\\\~n");
        content = content.replaceAll("Ñ", "\\\\~N");
                
        return content;
    }

    // Replaces LaTeX accent commands with the accented characters
    private static String textoModoEditar(String content) {
        // Here the doubled escapes form a regex for one literal backslash, so \'a becomes á, while
        // a braced form such as \'{a} does not match and stays.
        content = content.replaceAll("\\\\'a", "á");
        content = content.replaceAll("\\\\'e", "é");
        content = content.replaceAll("\\\\'i", "í");
        content = content.replaceAll("\\\\'o", "ó");
        content = content.replaceAll("\\\\'u", "ú");
        
        content = content.replaceAll("\\\\'A", "Á");
        content = content.replaceAll("\\\\'E", "É");
        content = content.replaceAll("\\\\'I", "Í");
        content = content.replaceAll("\\\\'O", "Ó");
        content = content.replaceAll("\\\\'U", "Ú");
        // These two undo the last two replacements of the compile direction.
        content = content.replaceAll("\\\\~n", "ñ");
        content = content.replaceAll("\\\\~N", "Ñ");
        return content;
    }

    // Runs the mode named by the one argument on the working directory
    public static void main(String[] args){
        // Anything but exactly one argument reaches the usage message and exits with status 1.
        String modo = args.length == 1 ? args[0] : "";
        if (modo.equals("compilar")){
            setModoCompilar();
        }else if (modo.equals("editar")){
            setModoEditar();
        }else{
            System.err.println("Uso: java -jar veltedex-1.0.jar compilar|editar");
            System.exit(1);
        }
    }

    public static void setModoCompilar(){
        cambiarFicheros(MODO_COMPILAR);
    }
    
    public static void setModoEditar(){
        cambiarFicheros(MODO_EDITAR);
    }
    
    public static void cambiarFicheros(int modo){
        // Files are looked up in the directory the JVM was started from.
        String pathPrincipal = System.getProperty("user.dir");
         File containerFolder = new File(pathPrincipal);
         // Only the top level of that directory is scanned, and subfolders are not entered.
         for(File f : containerFolder.listFiles()){
             // The name test is case-sensitive, so capitulo1.tex matches but Capitulo1.tex and
             // capitulo1.TEX do not.
             if (f.getName().startsWith("capitulo") && f.getName().endsWith(".tex")){
                 String content = IO.getContent(f.getAbsolutePath());
                 // A file that cannot be read or decoded is left as it is.
                 if (content == null){
                     continue;
                 }
                 if (modo==MODO_COMPILAR){      
                     content = VelteDex.textoModoCompilar(content);
                 }else if (modo == MODO_EDITAR){
                     content = VelteDex.textoModoEditar(content);
                 }
                 try {
                     // A failed write is logged and the loop goes on with the next file.
                     IO.replaceContent(f.getAbsolutePath(),content);
                 } catch (Exception ex) {
                     ex.printStackTrace();
                     Logger.getLogger(VelteDex.class.getName()).log(Level.SEVERE, null, ex);
                 }
             }
         }
    } 
}
