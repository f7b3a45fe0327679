/*
 * Settings-level extension that adds a plugin-resolution repository property beside the inherited
 * dependency one.
 */
package io.github.brivino.cnrepository.ext;

import io.github.brivino.cnrepository.CnRepository;

import org.gradle.api.provider.Property;

public interface CnRepositorySettingsExtension extends CnRepositoryExtension {
    /**
     * 设置插件依赖使用的仓库
     */
    Property<CnRepository> getOnPlugins();
}
