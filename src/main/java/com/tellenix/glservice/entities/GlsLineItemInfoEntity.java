/*
 * Maps a feature's line item to a JPA row that holds only its generated id.
 */
package com.tellenix.glservice.entities;

import com.tellenix.glservice.interfaces.persistence.GlsLineItemInfo;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;

/**
 * A line item of a feature.
 */
@Entity
public class GlsLineItemInfoEntity implements GlsLineItemInfo {

    @Id
    @GeneratedValue
    private Long id;
}
