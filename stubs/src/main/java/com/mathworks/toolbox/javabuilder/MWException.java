// Stand-in of the MATLAB Runtime's Java API, not the runtime: only what solnoZo calls.
package com.mathworks.toolbox.javabuilder;

/** A failure to load a component or to run one of its functions. */
public class MWException extends Exception
{
    public MWException(String message)
    {
        super(message);
    }
}
