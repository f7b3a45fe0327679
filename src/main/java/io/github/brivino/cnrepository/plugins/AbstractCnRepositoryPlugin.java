/*
 * Shared helpers for both plugins: one gives a repository property its ALIYUN default, the other
 * puts the chosen repository at the front of a repository list.
 */
package io.github.brivino.cnrepository.plugins;

import io.github.brivino.cnrepository.CnRepository;

import org.gradle.api.Action;
import org.gradle.api.artifacts.dsl.RepositoryHandler;
import org.gradle.api.artifacts.repositories.MavenArtifactRepository;
import org.gradle.api.provider.Property;

public abstract sealed class AbstractCnRepositoryPlugin permits CnRepositoryProjectPlugin, CnRepositorySettingsPlugin {

    protected AbstractCnRepositoryPlugin() {}

    protected final void conventionRepository(Property<CnRepository> property) {
        property.convention(CnRepository.ALIYUN);
    }

    /**
     * 把指定仓库添加到仓库列表的最上面
     *
     * @param cnRepository 仓库
     * @param repositories 仓库列表
     */
    protected final void addToRepositories(CnRepository cnRepository, RepositoryHandler repositories) {
        // NONE means nothing is added, so the list stays as configured.
        if (CnRepository.NONE.equals(cnRepository)) {
            return;
        }

        Action<MavenArtifactRepository> mavenAction = repo -> {
            repo.setUrl(cnRepository.getUrl());
            // Insecure protocols are allowed only when the repository is not marked secure.
            repo.setAllowInsecureProtocol(!cnRepository.isSecure());
        };

        // maven() appends the new repository at the end; removing it and re-adding it with
        // addFirst moves it ahead of the existing ones, so it is searched first.
        MavenArtifactRepository repo = repositories.maven(mavenAction);
        repositories.remove(repo);
        repositories.addFirst(repo);
    }
}
