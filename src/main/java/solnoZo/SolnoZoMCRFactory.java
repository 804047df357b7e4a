package solnoZo;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfClassLoaderSource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

/**
 * Factory to manage MCR instances that are required to run the functions
 * of the component.
 */
public class SolnoZoMCRFactory
{

    // Name of the component
    private static final String sComponentName = "solnoZo";

    /**
     * Component's id
     */
    private static final String sComponentId = "simulatColor_99BA28E6D13102195E66AB956C54DEFB";

    /**
     * Component's default options
     */
    private static final MWComponentOptions sDefaultComponentOptions = 
        new MWComponentOptions(MWCtfExtractLocation.EXTRACT_TO_CACHE, 
                               new MWCtfClassLoaderSource(SolnoZoMCRFactory.class));


    // Private constructor to prevent instantiation.
    private SolnoZoMCRFactory() {}


    /**
     * Creates an MCR instance; the default CTF source is used if none is set.
     * @param componentOptions Options specified using a MWComponentOptions object.
     * @throws MWException An error has occurred during the function call.
     */
    public static MWMCR newInstance(MWComponentOptions componentOptions) throws MWException
    {
        // The caller's options are copied before the default source is filled in, so the object
        // passed in is left unchanged.
        if (null == componentOptions.getCtfSource()) {
            componentOptions = new MWComponentOptions(componentOptions);
            componentOptions.setCtfSource(sDefaultComponentOptions.getCtfSource());
        }
        // The int array is passed through as it stands, next to the component name and id, when
        // the MCR is created.
        return MWMCR.newInstance(componentOptions, 
                                 SolnoZoMCRFactory.class, 
                                 sComponentName, 
                                 sComponentId,
                                 new int[]{9,0,0});
    }

    
    public static MWMCR newInstance() throws MWException
    {
        // The shared defaults already carry a CTF source, so this call never takes the copy
        // branch.
        return newInstance(sDefaultComponentOptions);
    }
}
