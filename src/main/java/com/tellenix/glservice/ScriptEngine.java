package com.tellenix.glservice;

import com.tellenix.lm.binary.Dictionary;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.mvel2.MVEL;
import org.mvel2.ParserContext;
import org.mvel2.integration.impl.ClassImportResolverFactory;
import org.mvel2.integration.impl.MapVariableResolverFactory;

/**
 * Runs a compiled license script.
 */
public final class ScriptEngine {

    private ScriptEngine() {
    }

    /**
     * Runs the script with the request dictionary as variable <code>request</code> and the feature
     * as variable <code>feature</code>, with the imports of the context.
     *
     * @return what the script returns
     */
    public static Object execute(final Dictionary request, final CheckoutGlsFeature feature,
                                 final Serializable script, final ParserContext context) {
        Map<String, Object> variables = new HashMap<String, Object>();
        variables.put("request", request);
        variables.put("feature", feature);
        return MVEL.executeExpression(script, new ClassImportResolverFactory(context.getParserConfiguration(),
                new MapVariableResolverFactory(variables), false));
    }
}
