// Stand-in of the MATLAB Runtime's Java API, not the runtime: only what solnoZo calls.
package com.mathworks.toolbox.javabuilder.internal;

/**
 * A MATLAB function's name and arity. The function's own definition bounds its inputs and
 * outputs when it runs, so only the name is kept.
 */
public class MWFunctionSignature
{
    public final String name;

    public MWFunctionSignature(int maxOutputs, boolean hasVarargout, String name,
                               int maxInputs, boolean hasVarargin)
    {
        this.name = name;
    }
}
