/*
 * Checks that the project and settings plugins insert the mirror URL ahead of existing
 * repositories, and that setting onDependencies to NONE leaves the dependency list unchanged. Each
 * test writes scripts through build, evaluates them with ExampleBuild, and compares URLs in list
 * order through urls.
 */
package io.github.brivino.cnrepository;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.gradle.api.artifacts.dsl.RepositoryHandler;
import org.gradle.api.artifacts.repositories.MavenArtifactRepository;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CnRepositoryPluginsTest {

    static final String ALIYUN = "https://maven.aliyun.com/repository/public";
    static final String CENTRAL = "https://repo.maven.apache.org/maven2/";
    static final String PORTAL = "https://plugins.gradle.org/m2";
    /**
     * Appended after the apply line, so the cnRepository extension already exists when this block
     * runs.
     */
    static final String NONE = "cnRepository { onDependencies = io.github.brivino.cnrepository.CnRepository.NONE }\n";

    @TempDir
    Path dir;

    ExampleBuild build(String settings, String build) throws IOException {
        // A fresh subdirectory per call keeps the two builds in one test from sharing scripts.
        var path = Files.createTempDirectory(dir, "build");
        Files.writeString(path.resolve("settings.gradle"), settings);
        Files.writeString(path.resolve("build.gradle"), build);
        return new ExampleBuild(path.toFile());
    }

    static List<String> urls(RepositoryHandler repositories) {
        // Assumes every repository is a Maven one; any other kind throws ClassCastException. Order
        // is kept, so asserts check position.
        return repositories.stream().map(r -> ((MavenArtifactRepository) r).getUrl().toString()).toList();
    }

    @Test
    void projectPluginPutsTheMirrorFirstUnlessNone() throws IOException {
        var script = "apply plugin: 'io.github.brivino.cnrepository.project'\nrepositories { mavenCentral() }\n";
        var repositories = build("", script).project.getRepositories();
        assertEquals(List.of(ALIYUN, CENTRAL), urls(repositories));
        // The mirror URL is https, so it needs no insecure-protocol allowance.
        assertFalse(((MavenArtifactRepository) repositories.get(0)).isAllowInsecureProtocol());

        assertEquals(List.of(CENTRAL), urls(build("", script + NONE).project.getRepositories()));
    }

    @Test
    void settingsPluginPutsTheMirrorFirstInEachListUnlessNone() throws IOException {
        var script = "pluginManagement { repositories { gradlePluginPortal() } }\n"
                + "dependencyResolutionManagement { repositories { mavenCentral() } }\n"
                + "apply plugin: 'io.github.brivino.cnrepository.settings'\n";
        var settings = build(script, "").settings;
        assertEquals(List.of(ALIYUN, PORTAL), urls(settings.getPluginManagement().getRepositories()));
        assertEquals(List.of(ALIYUN, CENTRAL), urls(settings.getDependencyResolutionManagement().getRepositories()));

        settings = build(script + NONE, "").settings;
        // NONE applies only to onDependencies, so the plugin list still gets the mirror first.
        assertEquals(List.of(ALIYUN, PORTAL), urls(settings.getPluginManagement().getRepositories()));
        assertEquals(List.of(CENTRAL), urls(settings.getDependencyResolutionManagement().getRepositories()));
    }
}
