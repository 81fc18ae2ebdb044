/*
 * Spring Data JPA store of server instance entities, keyed by Long id.
 */
package com.tellenix.glservice.repositories;

import com.tellenix.glservice.entities.GlsServerInstanceEntity;

import org.springframework.data.jpa.repository.JpaRepository;

public interface GlsServerInstanceRepository extends JpaRepository<GlsServerInstanceEntity, Long> {
}
