// Stand-in of the MATLAB Runtime's Java API, not the runtime: only what solnoZo calls.
package com.mathworks.toolbox.javabuilder;

/** Something that holds resources until it is disposed. */
public interface Disposable
{
    void dispose();
}
