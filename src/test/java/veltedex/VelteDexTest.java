/*
 * Checks the VelteDex command-line entry point against files in a temporary folder, which each
 * test makes the working directory through user.dir. Each test writes files, calls main with one
 * command word, then reads them back: "compilar" should turn accented letters into TeX commands in
 * chapter .tex files only, and "editar" should turn them back.
 */
package veltedex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class VelteDexTest {

    private static final String LETRAS = "áéíóúÁÉÍÓÚñÑ\n";
    /**
     * Each letter of LETRAS, in the same order, written as its TeX command.
     */
    private static final String COMANDOS = "\\'a\\'e\\'i\\'o\\'u\\'A\\'E\\'I\\'O\\'U\\~n\\~N\n";

    @Rule
    public TemporaryFolder carpeta = new TemporaryFolder();

    private String userDir;

    @Before
    public void apuntarUserDir(){
        userDir = System.getProperty("user.dir");
        // The old value is saved first so restaurarUserDir can restore it for later tests.
        System.setProperty("user.dir", carpeta.getRoot().getAbsolutePath());
    }

    @After
    public void restaurarUserDir(){
        System.setProperty("user.dir", userDir);
    }

    private Path escribir(String nombre, String texto) throws IOException {
        return Files.writeString(carpeta.getRoot().toPath().resolve(nombre), texto);
    }

    @Test
    public void compilarCambiaSoloLosCapitulos() throws IOException {
        Path capitulo = escribir("capitulo1.tex", LETRAS);
        Path notas = escribir("notas.tex", LETRAS);
        Path txt = escribir("capitulo2.txt", LETRAS);
        VelteDex.main(new String[]{"compilar"});
        assertEquals(COMANDOS, Files.readString(capitulo));
        assertEquals(LETRAS, Files.readString(notas));
        assertEquals(LETRAS, Files.readString(txt));
    }

    @Test
    public void compilarDejaIntactoUnCapituloQueNoEsUtf8() throws IOException {
        // In ISO-8859-1 the ó is one byte that is not valid UTF-8.
        byte[] latin1 = "Canción\n".getBytes(StandardCharsets.ISO_8859_1);
        Path ilegible = Files.write(carpeta.getRoot().toPath().resolve("capitulo1.tex"), latin1);
        Path capitulo = escribir("capitulo2.tex", LETRAS);
        VelteDex.main(new String[]{"compilar"});
        // Bytes are compared because this file cannot be read as a UTF-8 string.
        assertArrayEquals(latin1, Files.readAllBytes(ilegible));
        assertEquals(COMANDOS, Files.readString(capitulo));
    }

    @Test
    public void editarDevuelveLasLetras() throws IOException {
        Path capitulo = escribir("capitulo1.tex", COMANDOS);
        VelteDex.main(new String[]{"editar"});
        assertEquals(LETRAS, Files.readString(capitulo));
    }
}
