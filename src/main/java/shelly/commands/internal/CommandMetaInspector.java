/*
 * Builds CommandMeta objects by reflection from the annotations on command classes and on methods
 * of command-group classes. Both kinds become InternalCommandMeta sharing one parser, and differ
 * only in the Provider that creates the Command when it runs.
 */
package shelly.commands.internal;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import javax.inject.Provider;

import org.apache.commons.proxy.Invoker;
import org.apache.commons.proxy.factory.javassist.JavassistProxyFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import shelly.api.ShellyException;
import shelly.commands.Command;

public class CommandMetaInspector {
    private static final Logger LOGGER = LoggerFactory.getLogger(CommandMetaInspector.class);
    private final CommonsCliParser cliParser;
    private final JavassistProxyFactory factory;

    public CommandMetaInspector(final CommonsCliParser cliParser) {
        this.cliParser = cliParser;
        this.factory = new JavassistProxyFactory();
    }

    public CommandMeta inspectCommand(Class<? extends Command> commandClass) {
        LOGGER.info("inspecting command {}", commandClass);
        // The class must carry Command.Description; without it annotation is null and reading its
        // name fails.
        final Command.Description annotation = commandClass.getAnnotation(Command.Description.class);
        // The provider makes a fresh instance of the class on every command() call, so instance
        // state does not survive between executions.
        final Provider<Command> provider = createCommandProvider(commandClass);
        return new InternalCommandMeta(cliParser, annotation.name(), annotation.description(), annotation.options(),
                provider);
    }

    public Iterable<CommandMeta> inspectCommandGroup(Class<?> clazz) {
        final Command.Group group = clazz.getAnnotation(Command.Group.class);
        final String prefix = group.prefix();
        // getMethods covers public methods only, inherited ones included; other annotated methods
        // do not become commands.
        final Method[] methods = clazz.getMethods();
        List<CommandMeta> metas = new ArrayList<>();
        // One instance per group serves all its method commands, so group fields persist across
        // executions; if creation fails the error is logged and an empty list is returned.
        final Optional<Object> obj = newInstance(clazz);

        obj.ifPresent(o -> {
            for (Method method : methods) {
                final Command.Description description = method.getAnnotation(Command.Description.class);
                if (description != null) {
                    final Provider<Command> provider = createCommandProxyProvider(o, method);
                    // The prefix is joined to the name with no separator, e.g. prefix "fs." and
                    // name "ls" give "fs.ls".
                    CommandMeta meta = new InternalCommandMeta(cliParser, prefix + description.name(),
                            description.description(), description.options(), provider);
                    metas.add(meta);
                }
            }
        });

        return metas;
    }

    private Optional<Object> newInstance(Class<?> clazz) {
        try {
            return Optional.of(clazz.newInstance());
        } catch (InstantiationException | IllegalAccessException e) {
            LOGGER.error("failed to instantiate command group", e);
            return Optional.empty();
        }
    }

    private Provider<Command> createCommandProvider(final Class<? extends Command> commandClass) {
        return () -> {
            try {
                return commandClass.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                throw new ShellyException("failed to instantiate command", e);
            }
        };
    }

    // Each call of the command proxy is forwarded to the annotated method of the group instance.
    private Provider<Command> createCommandProxyProvider(Object obj, Method method) {
        return () -> {
            return (Command) factory.createInvokerProxy(new Invoker() {
                @Override
                public Object invoke(Object target, Method m, Object[] params) throws Throwable {
                    // The proxy call's arguments are passed on unchanged, so for execute the
                    // annotated method must take one Args parameter and return something castable
                    // to Output.
                    return method.invoke(obj, params);
                }
            }, new Class<?>[] { Command.class });
        };
    }
}
