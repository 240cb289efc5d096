package shelly.commands;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A command option, built into a commons-cli option. The defaults leave commons-cli's own in
 * place.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({})
public @interface Option {
    // Short name: typed as -n, looked up as n.
    String opt();

    boolean arg() default false;

    int args() default 0;

    int optionalArg() default 0;

    boolean required() default false;

    // Named in help usage, as in -t <tag>.
    String argName() default "";

    String longOpt() default "";

    String description() default "";
}
