/*
 * Robolectric runner used by the tests here. It keeps Robolectric's per-method class loader setup
 * and adds one package exclusion.
 */
package earth.retailtrendsinc.www.myapplication;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/** Loads org.apache.http from httpclient 4.5, not from the legacy classes android-all still holds. */
public class AppTestRunner extends RobolectricTestRunner {
    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // Starting from the default configuration keeps every other instrumentation rule. A
        // package left unacquired is loaded by the parent class loader, not by the sandbox.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("org.apache.http")
                .build();
    }
}
