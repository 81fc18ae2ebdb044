/*
 * Starts the service as a Spring Boot application, with component scanning and auto-configuration
 * rooted at this class's package.
 */
package com.tellenix.glservice;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class GlServiceApplication {

    public static void main(String[] args) {
        SpringApplication.run(GlServiceApplication.class, args);
    }
}
