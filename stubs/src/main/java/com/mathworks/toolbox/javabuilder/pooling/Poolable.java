// Stand-in of the MATLAB Runtime's Java API, not the runtime: only what solnoZo calls.
package com.mathworks.toolbox.javabuilder.pooling;

/** Marks an interface that a pooled proxy may implement; nothing in solnoZo creates one. */
public interface Poolable
{
}
