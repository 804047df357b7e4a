/*
 * Tests the SolnoZo component end to end against a small archive built once before any test runs.
 * packArchive zips src/test/resources/solnoZo.m into target/test-classes/solnoZo/solnoZo.ctf, so
 * the class-path source and the directory source both read the same file. Each test then calls the
 * function in one of its calling forms and checks the converted outputs, the error on bad input
 * count, or the failure after disposeAllInstances.
 */
package solnoZo;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/** Runs SolnoZo's jobs on an archive of the test function src/test/resources/solnoZo.m. */
public class SolnoZoTest
{
    // On the class path as solnoZo/solnoZo.ctf, so the same archive serves as a directory source.
    private static final File sArchiveDirectory = new File("target/test-classes/solnoZo");

    @BeforeClass
    public static void packArchive() throws Exception
    {
        try (ZipOutputStream archive = new ZipOutputStream(
                 new FileOutputStream(new File(sArchiveDirectory, "solnoZo.ctf")))) {
            archive.putNextEntry(new ZipEntry("solnoZo.m"));
            // The entry has no folder prefix, so unpacking puts solnoZo.m directly in the extract
            // folder, which is the folder handed to octave-cli.
            archive.write(Files.readAllBytes(Paths.get("src/test/resources/solnoZo.m")));
        }
    }

    @Test
    public void mainPrintsWhatTheFunctionPrinted()
    {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush is on so nothing stays in the buffer, and finally restores System.out so a
        // failing main cannot leave later tests writing into it.
        System.setOut(new PrintStream(printed, true));
        try {
            SolnoZo.main(new String[] {"ab", "cd"});
        } finally {
            System.setOut(out);
        }
        // trim drops surrounding whitespace, such as a trailing newline, around the concatenated
        // "ab" + "cd".
        assertEquals("abcd", printed.toString().trim());
    }

    @Test
    public void classPathComponentAnswersNargoutForm() throws MWException
    {
        // The first argument 1 asks for one output, and 3 plus 4.0 gives 7, which comes back as a
        // 1x1 double[][].
        assertEquals("[[7.0]]", Arrays.deepToString((double[][]) new SolnoZo().solnoZo(1, 3, 4.0)[0]));
    }

    @Test
    public void directoryComponentAnswersArrayForm() throws MWException
    {
        Object[] lhs = new Object[1];
        new SolnoZo(sArchiveDirectory.getPath())
            .solnoZo(lhs, new Object[] {new double[][] {{1, 2}, {3, 4}}, new double[] {10, 20}});
        assertEquals("[[11.0, 22.0], [13.0, 24.0]]", Arrays.deepToString((double[][]) lhs[0]));
    }

    @Test
    public void optionsWithoutSourceGetTheDefaultAndStayUnchanged() throws MWException
    {
        MWComponentOptions options = new MWComponentOptions(new MWCtfExtractLocation("target/extract"), null);
        // The single null slot makes the component ask for one output, and invoke overwrites that
        // slot with the String result.
        List<Object> lhs = new ArrayList<Object>(Arrays.asList((Object) null));
        new SolnoZo(options).solnoZo(lhs, Arrays.asList("ab", "cd"));
        assertEquals(Arrays.asList("abcd"), lhs);
        // The component picks a source on its own but must not write it back into the caller's
        // options object.
        assertNull(options.getCtfSource());
    }

    @Test
    public void tooManyInputsFail() throws MWException
    {
        SolnoZo component = new SolnoZo();
        // After nargout 1, five inputs are passed, which is more than the function accepts.
        MWException e = assertThrows(MWException.class, () -> component.solnoZo(1, 1, 2, 3, 4, 5));
        assertTrue(e.getMessage(), e.getMessage().contains("too many inputs"));
    }

    @Test
    public void disposeAllInstancesMakesEveryComponentRefuse() throws MWException
    {
        SolnoZo first = new SolnoZo();
        SolnoZo second = new SolnoZo(sArchiveDirectory.getPath());
        // One call disposes both instances, whether they read their archive from the class path or
        // from a directory.
        SolnoZo.disposeAllInstances();
        assertThrows(MWException.class, () -> first.solnoZo(1, 1, 2));
        assertThrows(MWException.class, () -> second.solnoZo(1, 1, 2));
    }
}
