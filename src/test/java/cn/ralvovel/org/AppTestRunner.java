/*
 * Replaces Robolectric's class-loader configuration for each test method with a copy that also
 * loads com.sun.myslidingmenulibrary classes into the sandbox. The copy is built by reading the
 * original's private fields by reflection, and it overrides shouldAcquire.
 */
package cn.ralvovel.org;

import java.lang.reflect.Field;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric never loads classes of "com.sun." packages into its sandbox, but the app's own sliding menu lives in
 * com.sun.myslidingmenulibrary: this runner lets the sandbox load that package too.
 */
public class AppTestRunner extends RobolectricTestRunner {
    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new Acquiring(super.createClassLoaderConfig(method));
    }

    /**
     * Passes the nine fields read from the original to the superclass constructor, so everything
     * but shouldAcquire behaves as before; the field names must match the Robolectric in use, or
     * construction throws.
     */
    static class Acquiring extends InstrumentationConfiguration {
        Acquiring(InstrumentationConfiguration c) {
            super(field(c, "classNameTranslations"), field(c, "interceptedMethods"), field(c, "instrumentedPackages"),
                    field(c, "instrumentedClasses"), field(c, "classesToNotAcquire"), field(c, "packagesToNotAcquire"),
                    field(c, "classesToNotInstrument"), field(c, "packagesToNotInstrument"),
                    field(c, "classesToNotInstrumentRegex"));
        }

        @Override
        public boolean shouldAcquire(String name) {
            return name.startsWith("com.sun.myslidingmenulibrary.") || super.shouldAcquire(name);
        }

        @Override
        public boolean equals(Object o) {
            // An Acquiring never equals a plain configuration with the same fields, and its hash
            // is shifted to match, so the two are kept apart wherever configurations are compared
            // or hashed.
            return o instanceof Acquiring && super.equals(o);
        }

        @Override
        public int hashCode() {
            return super.hashCode() + 1;
        }

        @SuppressWarnings("unchecked")
        static <X> X field(InstrumentationConfiguration c, String name) {
            try {
                Field field = InstrumentationConfiguration.class.getDeclaredField(name);
                field.setAccessible(true);
                return (X) field.get(c);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
