// Stand-in of the MATLAB Runtime's Java API, not the runtime: only what solnoZo calls.
package com.mathworks.toolbox.javabuilder;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/** Reads the archive <code>NAME.ctf</code> as a resource beside a class, in its package. */
public class MWCtfClassLoaderSource implements MWCtfSource
{
    private final Class<?> fClass;

    public MWCtfClassLoaderSource(Class<?> cls)
    {
        fClass = cls;
    }

    public InputStream open(String componentName) throws IOException
    {
        InputStream archive = fClass.getResourceAsStream(componentName + ".ctf");
        if (archive == null) {
            throw new FileNotFoundException(componentName + ".ctf beside " + fClass.getName()
                                            + " on the class path");
        }
        return archive;
    }
}
