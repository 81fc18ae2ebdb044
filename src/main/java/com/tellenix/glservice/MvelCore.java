package com.tellenix.glservice;

import com.github.benmanes.caffeine.cache.Cache;
import com.github.benmanes.caffeine.cache.Caffeine;

import java.io.Serializable;
import java.util.AbstractMap;
import java.util.Map;

import org.mvel2.MVEL;
import org.mvel2.ParserContext;

/**
 * Compiles the license scripts with MVEL and keeps the compiled form of each server instance's
 * script, until the instance's script changes.
 */
public final class MvelCore {

    // server instance id -> (script, compiled script)
    private static final Cache<String, Map.Entry<String, Serializable>> compiledScripts = Caffeine.newBuilder()
            .<String, Map.Entry<String, Serializable>>removalListener(new CacheRemovalLogger()).build();

    private MvelCore() {
    }

    public static Serializable getCompiledExpression(final String serverInstanceId, final String script) {
        Map.Entry<String, Serializable> cached = compiledScripts.getIfPresent(serverInstanceId);
        if (cached == null || !cached.getKey().equals(script)) {
            cached = new AbstractMap.SimpleImmutableEntry<String, Serializable>(script,
                    MVEL.compileExpression(script, getParserContext()));
            compiledScripts.put(serverInstanceId, cached);
        }
        return cached.getValue();
    }

    /**
     * @return a parser context that imports {@link CheckoutResult}
     */
    public static ParserContext getParserContext() {
        ParserContext context = new ParserContext();
        context.addImport(CheckoutResult.class);
        return context;
    }
}
