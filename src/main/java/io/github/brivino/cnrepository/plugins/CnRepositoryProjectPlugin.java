/*
 * Project plugin that registers a cnRepository extension defaulting to ALIYUN, then puts the
 * configured repository at the front of the project's repositories.
 */
package io.github.brivino.cnrepository.plugins;

import io.github.brivino.cnrepository.ext.CnRepositoryExtension;

import org.gradle.api.Plugin;
import org.gradle.api.Project;

public final class CnRepositoryProjectPlugin extends AbstractCnRepositoryPlugin implements Plugin<Project> {

    @Override
    public void apply(Project project) {
        // 创建扩展
        var extensions = project.getExtensions();
        var extension = extensions.create("cnRepository", CnRepositoryExtension.class);

        conventionRepository(extension.getOnDependencies());

        // Reading the property in afterEvaluate lets the build script set it before get() is
        // called.
        project.afterEvaluate(p -> {
            var ext = p.getExtensions().getByType(CnRepositoryExtension.class);
            addToRepositories(ext.getOnDependencies().get(), p.getRepositories());
        });
    }
}
