/*
 * Declares a poolable remote form of the solnoZo call and its disposal, each able to throw
 * RemoteException.
 */
package solnoZo;

import com.mathworks.toolbox.javabuilder.pooling.Poolable;

import java.rmi.RemoteException;

/**
 * <i>INTERNAL USE ONLY</i>
 */
public interface SolnoZoRemote extends Poolable
{

    /**
     * Matches the varargs solnoZo signature in SolnoZo but reports failures as RemoteException
     * instead of MWException.
     */
    public Object[] solnoZo(int numArgsOut, Object... rhs) throws RemoteException;

    public void dispose() throws RemoteException;
}
