package solnoZo;

import com.mathworks.toolbox.javabuilder.Disposable;
import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfDirectorySource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWComponentInstance;
import com.mathworks.toolbox.javabuilder.internal.MWFunctionSignature;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The SolnoZo class provides a Java interface to the MATLAB
 * function <code>solnoZo</code>,
 * deployed as part of the class library <code>solnoZo</code>.
 * <p>
 * The {@link #dispose} method <b>must</b> be called on a <code>SolnoZo</code> instance 
 * when it is no longer needed to ensure that native resources allocated by this class 
 * are properly freed, and the {@link #dispose} method (or {@link #disposeAllInstances})
 * must be called after all <code>SolnoZo</code> instances are no longer needed.
 * @see MWComponentOptions
 * @see #dispose
 * @see #disposeAllInstances
 */
public class SolnoZo extends MWComponentInstance<SolnoZo>
{
    /**
     * Tracks all instances of this class so that {@link #disposeAllInstances}
     * can dispose them.
     */
    private static final Set<Disposable> sInstances = new HashSet<Disposable>();

    /**
     * Maps the Java interface for the MATLAB function 
     * <code>solnoZo</code> onto the native function in MCR.
     */    
    private static final MWFunctionSignature sSolnoZoSignature =
        new MWFunctionSignature(/* max outputs = */ 1,
                                /* has varargout = */ false,
                                /* function name = */ "solnoZo",
                                /* max inputs = */ 4,
                                /* has varargin = */ false);

    /**
     * Internal constructor to create a new <code>SolnoZo</code> class
     * which delegates requests to the underlying MCR instance.
     * @param mcr Instance of {@link com.mathworks.toolbox.javabuilder.internal.MWMCR}
     * @throws MWException An error has occurred during the function call.
     */
    private SolnoZo(MWMCR mcr) throws MWException
    {
        super(mcr);
        // Add this to the list of open instances, so they can be disposed by disposeAllInstances
        synchronized(SolnoZo.class) {
            // The lock is on the class object because sInstances is static and shared by every
            // instance; dispose and disposeAllInstances take the same lock.
            sInstances.add(this);
        }
    }

    /**
     * Constructs a new instance of the <code>SolnoZo</code> class. 
     * Uses the CTF archive loaded through this class's class loader.
     * @throws MWException An error has occurred during the function call.
     */
    public SolnoZo() throws MWException
    {
        this(SolnoZoMCRFactory.newInstance());
    }

    /**
     * The same directory serves both as the extract location and as the CTF source.
     */
    private static MWComponentOptions getPathToComponentOptions(String path)
    {
        return new MWComponentOptions(new MWCtfExtractLocation(path), 
                                      new MWCtfDirectorySource(path));
    }

    /**
     * Constructs a new instance of the <code>SolnoZo</code> class.
     * Use this constructor when the deployed CTF archive is located in the given directory.
     * @param pathToComponent Path of the CTF archive.
     * @throws MWException An error has occurred during the function call.
     */
    public SolnoZo(String pathToComponent) throws MWException
    {
        // The path goes through getPathToComponentOptions, so a CTF source is always set and the
        // factory's class-loader default is never used.
        this(SolnoZoMCRFactory.newInstance(getPathToComponentOptions(pathToComponent)));
    }

    /**
     * Constructs a new instance of the <code>SolnoZo</code> class.
     * Use this constructor to specify the options required to instantiate this component.
     * @param options Options specified using a MWComponentOptions object.
     * @see com.mathworks.toolbox.javabuilder.MWComponentOptions
     * @throws MWException An error has occurred during the function call.
     */
    public SolnoZo(MWComponentOptions options) throws MWException
    {
        this(SolnoZoMCRFactory.newInstance(options));
    }

    /**
     * Frees native resources associated with this object.
     */
    @Override
    public void dispose()
    {
        
        try {
            super.dispose();
        } finally {
            synchronized (SolnoZo.class) {
                // Removal sits in finally so the instance leaves sInstances even if super.dispose
                // throws, and disposeAllInstances will not try it again.
                sInstances.remove(this);
            }
        }
    }

    /**
     * Runs the MATLAB function <code>solnoZo</code> with the given arguments.
     * @param argArray <code>String</code> array that contains the input arguments to the function.
     */
    public static void main (String[] argArray)
    {
        try {                
            // This MCR instance is never added to sInstances, so it is disposed here and not
            // through disposeAllInstances; if runMain throws, dispose is skipped.
            MWMCR mcr = SolnoZoMCRFactory.newInstance();
            mcr.runMain(sSolnoZoSignature, argArray);           
            mcr.dispose();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }  

    /**
     * Disposes all open <code>SolnoZo</code> instances.
     */
    public static void disposeAllInstances()
    {
        synchronized(SolnoZo.class) {
            // Iterate over a copy, since dispose removes the instance from sInstances
            for (Disposable disposable : new ArrayList<Disposable>(sInstances)) {
                // Each dispose call re-enters the class lock on the same thread and removes itself
                // from sInstances, which is why the loop runs over a copy.
                disposable.dispose();
            }
            // Clearing afterwards empties the set even though each dispose has already removed its
            // own entry.
            sInstances.clear();
        }
    }

    /**
     * Invokes the MATLAB function <code>solnoZo</code>.
     * @param lhs List in which to return outputs. Number of outputs (nargout) is
     * determined by allocated size of this List.
     * @param rhs List containing inputs.
     * @exception MWException An error has occurred during the function call.
     */
    public void solnoZo(List lhs, List rhs) throws MWException
    {
        // The size of lhs sets how many outputs are requested; the signature allows at most one
        // output and four inputs.
        fMCR.invoke(lhs, rhs, sSolnoZoSignature);
    }

    /**
     * Invokes the MATLAB function <code>solnoZo</code>.
     * @param lhs Array in which to return outputs. Number of outputs (nargout)
     * is determined by allocated size of this Array.
     * @param rhs Array containing inputs.
     * @exception MWException An error has occurred during the function call.
     */
    public void solnoZo(Object[] lhs, Object[] rhs) throws MWException
    {
        // Arrays.asList wraps the caller's arrays without copying them, so the outputs are written
        // straight into lhs.
        fMCR.invoke(Arrays.asList(lhs), Arrays.asList(rhs), sSolnoZoSignature);
    }

    /**
     * Invokes the MATLAB function <code>solnoZo</code>.
     * @param nargout Number of outputs to return.
     * @param rhs The inputs to the MATLAB function.
     * @return A one-dimensional Array of length <code>nargout</code>
     * containing the function outputs.
     * @exception MWException An error has occurred during the function call.
     */
    public Object[] solnoZo(int nargout, Object... rhs) throws MWException
    {
        // The array length sets nargout, so the signature allows at most 1 here; a length of 0
        // asks for no output, and the array comes back with the filled slots.
        Object[] lhs = new Object[nargout];
        fMCR.invoke(Arrays.asList(lhs), 
                    MWMCR.getRhsCompat(rhs, sSolnoZoSignature), 
                    sSolnoZoSignature);
        return lhs;
    }
}
