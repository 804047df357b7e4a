// Stand-in of the MATLAB Runtime's Java API, not the runtime: only what solnoZo calls.
package com.mathworks.toolbox.javabuilder;

import java.io.IOException;
import java.io.InputStream;

/** Where a component's CTF archive, <code>NAME.ctf</code>, is read from. */
public interface MWCtfSource
{
    /** Opens the archive of the named component; fails naming it when it is not there. */
    InputStream open(String componentName) throws IOException;
}
