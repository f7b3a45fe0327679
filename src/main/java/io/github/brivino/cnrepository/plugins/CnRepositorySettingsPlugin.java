/*
 * Settings plugin that registers a cnRepository extension with separate dependency and plugin
 * repository properties, both defaulting to ALIYUN. Once settings are evaluated, each chosen
 * repository is moved to the front of its list: dependencyResolutionManagement or
 * pluginManagement.
 */
package io.github.brivino.cnrepository.plugins;

import io.github.brivino.cnrepository.ext.CnRepositorySettingsExtension;

import org.gradle.api.Plugin;
import org.gradle.api.initialization.Settings;

public final class CnRepositorySettingsPlugin extends AbstractCnRepositoryPlugin implements Plugin<Settings> {

    @Override
    public void apply(Settings settings) {
        // 创建扩展
        var extensions = settings.getExtensions();
        var settingsExtension = extensions.create("cnRepository", CnRepositorySettingsExtension.class);

        // 默认为阿里云仓库
        var depRepo = settingsExtension.getOnDependencies();
        conventionRepository(depRepo);

        var pluginRepo = settingsExtension.getOnPlugins();
        conventionRepository(pluginRepo);

        // Waiting for settingsEvaluated lets the settings script override the defaults before
        // get() reads them.
        settings.getGradle().settingsEvaluated(s -> {
            var ext = s.getExtensions().getByType(CnRepositorySettingsExtension.class);

            // dependencyResolutionManagement 的仓库
            var dependencyRepositories =
                    s.getDependencyResolutionManagement().getRepositories();
            addToRepositories(ext.getOnDependencies().get(), dependencyRepositories);

            // pluginManagement 的仓库
            var pluginRepositories = s.getPluginManagement().getRepositories();
            // A NONE value for either property leaves that list unchanged.
            addToRepositories(ext.getOnPlugins().get(), pluginRepositories);
        });
    }
}
