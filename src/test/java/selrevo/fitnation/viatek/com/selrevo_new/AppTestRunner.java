/*
 * Supplies the runner for the app tests, which keeps Robolectric's setup for every test method
 * except that one framework class is loaded without instrumentation.
 */
package selrevo.fitnation.viatek.com.selrevo_new;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric's runner, but android.os.Build$VERSION_CODES comes as Android has it, from the framework
 * jar outside the sandbox: Robolectric's instrumented copy has a field that is no version code, and
 * the first log-in's device report reads every field of that class as an int.
 */
public class AppTestRunner extends RobolectricTestRunner {
    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // Starts from the default configuration built for this method, so all other
        // instrumentation is left as Robolectric sets it.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquireClass("android.os.Build$VERSION_CODES").build();
    }
}
