package shelly.commands;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import shelly.api.Output;

/**
 * A shell command. Standalone commands implement it and carry Description; the public methods of
 * a Group that carry Description are commands too.
 */
public interface Command {

    Output execute(Args args);

    /**
     * Runtime retention lets the shell read these by reflection.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ ElementType.TYPE, ElementType.METHOD })
    @interface Description {
        String name();

        String description();

        Option[] options() default {};
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    @interface Group {
        /**
         * Put before each method's name: prefix g. and name add give g.add.
         */
        String prefix();
    }
}
