/*
 * Scans the class path with ClassGraph and loads the classes that either implement a type or carry
 * an annotation. Each call runs its own scan and closes it.
 */
package shelly.core;

import io.github.classgraph.ClassGraph;
import io.github.classgraph.ScanResult;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Finds the public classes on the class path that the shell is started with.
 */
public class ExtensionsFinder {

    public <T> Collection<Class<? extends T>> findClasses(Class<T> type) {
        try (ScanResult scanResult = new ClassGraph().enableClassInfo().scan()) {
            // The loaded classes are copied into a new list before the try block closes the scan
            // result.
            return new ArrayList<>(scanResult.getClassesImplementing(type).loadClasses(type));
        }
    }

    public Collection<Class<?>> findClassesAnnotatedWith(Class<? extends Annotation> annotation) {
        try (ScanResult scanResult = new ClassGraph().enableAnnotationInfo().scan()) {
            return scanResult.getClassesWithAnnotation(annotation).loadClasses();
        }
    }
}
