// Stand-in of the MATLAB Runtime's Java API, not the runtime: only what solnoZo calls.
package com.mathworks.toolbox.javabuilder;

import java.io.File;

/** The directory into which a component's archive is unpacked. */
public class MWCtfExtractLocation
{
    /** A folder under the system temp directory. */
    public static final MWCtfExtractLocation EXTRACT_TO_CACHE =
        new MWCtfExtractLocation(new File(System.getProperty("java.io.tmpdir"), "mcrCache").getPath());

    private final String fDirectory;

    public MWCtfExtractLocation(String directory)
    {
        fDirectory = directory;
    }

    public String getDirectory()
    {
        return fDirectory;
    }
}
