package io.github.brivino.cnrepository;

import java.io.File;
import java.util.Map;

import org.gradle.api.initialization.Settings;
import org.gradle.api.internal.project.ProjectInternal;
import org.gradle.initialization.SettingsLocation;
import org.gradle.initialization.SettingsProcessor;
import org.gradle.testfixtures.ProjectBuilder;

/**
 * Stands in for the gradle command, which these machines lack: evaluates dir/settings.gradle, then
 * dir/build.gradle, in Gradle 8.10's runtime in this JVM.
 */
public final class ExampleBuild {

    public final Settings settings;
    public final ProjectInternal project;

    public ExampleBuild(File dir) {
        project = (ProjectInternal) ProjectBuilder.builder().withProjectDir(dir).build();
        var gradle = project.getGradle();
        var location = new SettingsLocation(dir, new File(dir, "settings.gradle"));
        settings = gradle.getServices().get(SettingsProcessor.class)
                .process(gradle, location, gradle.getClassLoaderScope(), gradle.getStartParameter())
                .getSettings();
        project.apply(Map.of("from", new File(dir, "build.gradle")));
        project.getProjectEvaluationBroadcaster().afterEvaluate(project, project.getState());
    }

    /**
     * Gradle leaves a non-daemon worker pool running, so the JVM is ended here.
     */
    public static void main(String[] args) {
        try {
            new ExampleBuild(new File(args[0]).getAbsoluteFile());
        } catch (Throwable e) {
            e.printStackTrace();
            System.exit(1);
        }
        System.exit(0);
    }
}
