// Stand-in of the MATLAB Runtime's Java API, not the runtime: only what solnoZo calls.
// It hands the runtime's work, running MATLAB functions, on to GNU Octave (octave-cli).
package com.mathworks.toolbox.javabuilder.internal;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * A component's archive, a zip of its functions' .m files, unpacked into a folder of the
 * component id; each call runs one octave-cli process with that folder on its path.
 */
public class MWMCR
{
    private final File fDirectory;
    private volatile boolean fDisposed;

    private MWMCR(File directory)
    {
        fDirectory = directory;
    }

    public static MWMCR newInstance(MWComponentOptions options, Class<?> componentClass,
                                    String name, String id, int[] version) throws MWException
    {
        if (options.getCtfSource() == null) {
            throw new MWException("No CTF source is set for the component " + name);
        }
        File directory = new File(options.getExtractLocation().getDirectory(), id).getAbsoluteFile();
        try (ZipInputStream archive = new ZipInputStream(options.getCtfSource().open(name))) {
            for (ZipEntry entry; (entry = archive.getNextEntry()) != null; ) {
                File file = new File(directory, entry.getName());
                if (!entry.isDirectory()) {
                    file.getParentFile().mkdirs();
                    Files.copy(archive, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            }
        } catch (IOException e) {
            throw new MWException("Cannot read the CTF archive of " + name + ": " + e.getMessage());
        }
        return new MWMCR(directory);
    }

    public static List getRhsCompat(Object[] rhs, MWFunctionSignature signature)
    {
        return Arrays.asList(rhs);
    }

    /** Runs the function once with each argument as a char input, asking for no output. */
    public void runMain(MWFunctionSignature signature, String[] args) throws MWException
    {
        invoke(new ArrayList<Object>(), Arrays.asList((Object[]) args), signature);
    }

    /**
     * Runs the function with the inputs in rhs and sets its lhs.size() outputs into lhs: char as
     * String, numeric or logical as double[][]. What it prints goes to System.out.
     */
    public void invoke(List lhs, List rhs, MWFunctionSignature signature) throws MWException
    {
        if (fDisposed) {
            throw new MWException("The MCR of this component has been disposed");
        }
        StringBuilder call = new StringBuilder(signature.name).append('(');
        for (int i = 0; i < rhs.size(); i++) {
            call.append(i == 0 ? "" : ", ").append(toOctave(rhs.get(i)));
        }
        int nargout = lhs.size();
        String script = "try\n"
            + (nargout > 0 ? "  [out{1:" + nargout + "}] = " : "  ") + call + ");\n"
            + "  for k = 1:" + nargout + "\n"
            + "    f = fopen(sprintf('out%d', k), 'w');\n"
            + "    if ischar(out{k}), fprintf(f, 'char\\n%s', out{k});\n"
            + "    else, fprintf(f, '%d %d\\n', size(out{k})); fprintf(f, '%.17g\\n', double(out{k})); end\n"
            + "    fclose(f);\n"
            + "  end\n"
            + "catch err\n"
            + "  f = fopen('error', 'w'); fprintf(f, '%s', err.message); fclose(f);\n"
            + "end\n";
        File work = null;
        try {
            work = Files.createTempDirectory("mcr").toFile();
            Files.write(new File(work, "invoke.m").toPath(), script.getBytes(UTF_8));
            File stderr = new File(work, "stderr");
            Process octave = new ProcessBuilder("octave-cli", "-q", "-f", "-p", fDirectory.getPath(), "invoke.m")
                .directory(work).redirectError(stderr).start();
            InputStream printed = octave.getInputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = printed.read(buffer)) > 0; ) {
                System.out.write(buffer, 0, n);
            }
            System.out.flush();
            int status = octave.waitFor();
            for (String line : Files.readAllLines(stderr.toPath(), UTF_8)) {
                // Octave 7 prints this at every exit on some machines; it tells of no failure.
                if (!line.equals("error: ignoring const execution_exception& while preparing to exit")) {
                    System.err.println(line);
                }
            }
            if (status != 0) {
                throw new MWException("octave-cli exited with status " + status);
            }
            File error = new File(work, "error");
            if (error.exists()) {
                throw new MWException(read(error));
            }
            for (int k = 0; k < nargout; k++) {
                lhs.set(k, fromOctave(read(new File(work, "out" + (k + 1)))));
            }
        } catch (IOException | InterruptedException e) {
            throw new MWException("Cannot run octave-cli: " + e.getMessage());
        } finally {
            if (work != null) {
                for (File file : work.listFiles()) {
                    file.delete();
                }
                work.delete();
            }
        }
    }

    public void dispose()
    {
        // In this stub, dispose only sets a flag that makes later invoke calls throw and frees
        // nothing. The MATLAB Runtime's dispose releases the runtime instance behind the
        // component.
        fDisposed = true;
    }

    private static String read(File file) throws IOException
    {
        return new String(Files.readAllBytes(file.toPath()), UTF_8);
    }

    private static String toOctave(Object value) throws MWException
    {
        if (value instanceof String) {
            StringBuilder codes = new StringBuilder("char([");
            for (byte b : ((String) value).getBytes(UTF_8)) {
                codes.append(b & 0xff).append(' ');
            }
            return codes.append("])").toString();
        }
        if (value instanceof Boolean) {
            return value.toString();
        }
        if (value instanceof Number) {
            return toOctave(((Number) value).doubleValue());
        }
        double[][] matrix = value instanceof double[] ? new double[][] {(double[]) value}
                                                      : value instanceof double[][] ? (double[][]) value : null;
        if (matrix == null) {
            throw new MWException("Cannot pass an input of this type to MATLAB: " + value);
        }
        StringBuilder rows = new StringBuilder("[");
        for (double[] row : matrix) {
            for (double element : row) {
                rows.append(toOctave(element)).append(' ');
            }
            rows.append(';');
        }
        return rows.append(']').toString();
    }

    private static String toOctave(double number)
    {
        return String.valueOf(number).replace("Infinity", "Inf");
    }

    /** Reads an output as the script wrote it: char, or its size and then its elements column by column. */
    private static Object fromOctave(String text)
    {
        if (text.startsWith("char\n")) {
            return text.substring("char\n".length());
        }
        String[] numbers = text.trim().replace("Inf", "Infinity").split("\\s+");
        int rows = Integer.parseInt(numbers[0]);
        int columns = Integer.parseInt(numbers[1]);
        double[][] matrix = new double[rows][columns];
        for (int i = 0; i < rows * columns; i++) {
            matrix[i % rows][i / rows] = Double.parseDouble(numbers[2 + i]);
        }
        return matrix;
    }
}
