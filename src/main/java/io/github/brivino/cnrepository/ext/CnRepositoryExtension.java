/*
 * Gradle extension holding the repository that a project's dependency resolution should use.
 */
package io.github.brivino.cnrepository.ext;

import io.github.brivino.cnrepository.CnRepository;

import org.gradle.api.provider.Property;

public interface CnRepositoryExtension {
    /**
     * 配置项目依赖使用的仓库
     */
    Property<CnRepository> getOnDependencies();
}
