/*
 * Spring Data JPA store of usage entities, keyed by Long id.
 */
package com.tellenix.glservice.repositories;

import com.tellenix.glservice.entities.GlsClientEntity;
import com.tellenix.glservice.entities.GlsUsageEntity;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;

public interface GlsUsageRepository extends JpaRepository<GlsUsageEntity, Long> {

    /**
     * Spring Data derives this query from its name, returning the usages whose client equals the
     * given entity.
     */
    List<GlsUsageEntity> findByClient(GlsClientEntity client);
}
