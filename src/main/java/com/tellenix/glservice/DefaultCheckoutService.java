/*
 * Decides whether a stored feature satisfies a checkout request and, when a license script is
 * configured, computes the feature's priority from that script. checkout looks up the script for
 * the server instance through ServerConfiguration and reports matches to the caller's
 * MatchTracker, while checkoutRequest receives the script directly, asserts its inputs and returns
 * the matched tuple itself. Depending on the script, the code runs a compiled MVEL expression
 * obtained from MvelCore and executed by ScriptEngine, compares the feature's selector dictionary
 * with the request dictionary key by key ignoring case, or, in checkout only, accepts the feature
 * outright. Script results become a priority by the same rules in evaluateScript and toPriority.
 * Log texts, assertion messages and the policy names compared in checkout come from decryptString,
 * which fills a per-slot cache from a static string table.
 */
package com.tellenix.glservice;

import com.tellenix.glservice.interfaces.CheckoutRequest;
import com.tellenix.glservice.interfaces.FeatureConverter;
import com.tellenix.glservice.interfaces.MatchTracker;
import com.tellenix.glservice.interfaces.CheckoutService;
import com.tellenix.glservice.interfaces.persistence.GlsFeature;
import com.tellenix.glservice.interfaces.persistence.GlsServerInstance;
import com.tellenix.glservice.interfaces.ServerConfiguration;
import com.tellenix.glservice.types.LicenseScript;
import com.tellenix.lm.FlxException;
import com.tellenix.lm.binary.Dictionary;
import com.tellenix.lm.binary.Feature;
import com.google.common.base.Stopwatch;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.mvel2.ParserContext;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.Assert;

/**
 * Give a request and a feature verify it and compute the feature priority
 * 
 * This class does both 1) selector dictionary matching and 2) calling the MVEL script for the purpose of computing the priority
 * @see CheckoutService
 * 
 */
public class DefaultCheckoutService implements CheckoutService 
{

    /**
     * Turns a stored GlsFeature into the binary Feature that MatchTracker.addMatch records; every
     * path in checkout that accepts a feature without a script goes through it.
     */
    @Autowired
    private FeatureConverter featureConversion;
    
    /**
     * Supplies the LicenseScript for a server instance; checkout consults it first, and a null
     * answer skips all script and selector checks.
     */
    @Autowired
    private ServerConfiguration configuration;
    
    /**
     * Shared static logger; its policy-level output traces why a feature did or did not match and
     * how long a script took.
     */
    private static final FormatLogger logger = FormatLogger.getLogger(DefaultCheckoutService.class);

    /**
     * Returns a non-null tuple only when a script ran and accepted the feature; every other
     * outcome is reported through match, and null is returned. A CheckoutScriptException from the
     * script path propagates to the caller.
     */
    @Override
    public CheckoutFeatureTuple checkout(CheckoutRequest req, GlsFeature glsFeature, MatchTracker match, GlsServerInstance serverInstance) throws FlxException 
    {
        CheckoutFeatureTuple result = null;
        // Looked up per server instance, so different instances can apply different scripts or
        // selector policies.
        LicenseScript script = configuration.getLicenseScript(serverInstance);
        
        // With no license script at all the feature is accepted unchanged: it is converted and
        // added to the tracker without setting evaluated, and null is returned.
        if (null == script) 
        {
            Feature feature = featureConversion.glsFeatureToFeature(glsFeature);
            match.addMatch(glsFeature, feature);
            return result;
        }

        // A script body takes precedence over any selector policy on the same LicenseScript; the
        // policy is read only when the script text is null.
        if (null != script.getScript()) 
        {
            // The timed region covers the compiled-expression lookup as well as execution, because
            // getCompiledExpression is evaluated as an argument after the stopwatch starts.
            Stopwatch timer = Stopwatch.createStarted();
            // The compiled expression is keyed by server instance id; the result is null when the
            // script rejects the feature, and no addMatch is made on this path.
            result = evaluateScript(glsFeature, req, MvelCore.getCompiledExpression(serverInstance.getServerInstanceId(), script.getScript()), MvelCore.getParserContext());
            // Set whatever the script returned, including a rejection; an exception thrown by
            // evaluateScript skips this line.
            match.setEvaluated(true);
            // The elapsed time is read and compared only when policy logging is enabled.
            if (logger.isPolicyEnabled()) 
            {
                long ms = timer.elapsed(TimeUnit.MILLISECONDS);
                // Only slow runs are logged; elapsed() truncates, so a 5.9 ms run reads as 5 and
                // is not reported, while 6 ms is.
                if (ms > 5L) 
                {
                    // The elapsed milliseconds are the only format argument.
                    logger.fmtPolicy(decryptString(-29339, 11941), new Object[]{ms});
                }
            }

        } else if ((null == script.getSelectorPolicy()) || (decryptString(-29333, 2332).equalsIgnoreCase(script.getSelectorPolicy()))) 
        {
            // Reached when the policy is null or equals, ignoring case, the name from
            // decryptString; validateSelectors both marks the tracker evaluated and adds the match
            // on success.
            validateSelectors(req, glsFeature, match);
        } else if (script.getSelectorPolicy().equalsIgnoreCase(decryptString(-29320, 27020))) 
        {
            // This second policy name accepts the feature without comparing selectors, logging
            // that choice first; evaluated is not set here. Any other policy value falls past both
            // branches and leaves the tracker untouched.
            logger.policy(decryptString(-29315, -16875));
            match.addMatch(glsFeature, featureConversion.glsFeatureToFeature(glsFeature));
        }
        
        return result;
    }

    /**
     * Matches the feature selectors against the selectors provided in the request dictionary.
     * 
     * The feature is added to the match when the request has no selectors or when every
     * selector matches; otherwise the reason why there is no match is logged.
     */
    private void validateSelectors(CheckoutRequest req, GlsFeature feature, MatchTracker match) throws FlxException 
    {
        // Either dictionary may be null; the request one is tested first because a missing or
        // empty request dictionary bypasses the selector checks.
        Dictionary requestDictionary = req.getDictionary();
        Dictionary featureDictionary = feature.getSelectorsDictionary();
        // Set before any check so that a rejected feature is still recorded as evaluated.
        match.setEvaluated(true);

        // A request without selectors matches any feature: after logging, control falls through to
        // the addMatch at the end, regardless of the feature's own selectors.
        if ((null == requestDictionary) || (requestDictionary.size() <= 0)) 
        {
            logger.policy(decryptString(-29318, -27392));
        } else {
            if (null == featureDictionary) {
                // The request has selectors but the feature has none, so there is no match; the
                // log names the requested feature and version.
                logger.fmtPolicy(decryptString(-29329, -7927), new Object[]{req.getFeatureName(), req.getVersion()});
                return;
            }
            
            // The dictionaries must be the same non-zero size; a feature with 2 selectors never
            // matches a request with 3, even if both feature keys agree. The log gives feature
            // size first, then request size.
            if ((featureDictionary.size() <= 0) || (requestDictionary.size() != featureDictionary.size())) 
            {
                logger.fmtPolicy(decryptString(-29330, 28815), new Object[]{featureDictionary.size(), requestDictionary.size()});
                return;
            }
            
            // Only the feature's keys are iterated; with equal sizes and every key found in the
            // request, the two key sets coincide.
            for (String key : featureDictionary.keySet()) {
                // A feature key with no value in the request ends the check with no match.
                if (!requestDictionary.haveValue(key)) 
                {
                    logger.fmtPolicy(decryptString(-29342, -15770), new Object[]{key});
                    return;
                }
                
                // Values compare as strings ignoring case, so a feature value Linux matches a
                // request value LINUX.
                if (!featureDictionary.getStringValue(key).equalsIgnoreCase(requestDictionary.getStringValue(key))) 
                {
                    // Logs the key, the feature value and the request value in that order before
                    // giving up.
                    logger.fmtPolicy(decryptString(-29335, 14164), new Object[]{key, featureDictionary.getStringValue(key), requestDictionary.getStringValue(key)});
                    return;
                }
                
                // Each matching key is logged with both values before the loop moves on.
                logger.fmtPolicy(decryptString(-29313, -23542), new Object[]{key, featureDictionary.getStringValue(key), requestDictionary.getStringValue(key)});
            }
        }
        
        // Reached only when the request had no selectors or every key matched; each early return
        // above skips it.
        match.addMatch(feature, featureConversion.glsFeatureToFeature(feature));
    }

    /**
     * Runs the passed compiled expression to determine matches and priority.
     *
     * The feature is wrapped in a CheckoutGlsFeature object that is passed to the script
     * together with the request dictionary.
     *
     * The MVEL script can return:
     * <ol>
     *   <li>A CheckoutResult; REJECT means no feature match, anything else sets the priority.</li>
     *   <li>A Boolean; true matches the feature with the ACCEPT priority.</li>
     *   <li>An Integer priority; a negative value means no feature match.</li>
     *   <li>A 'null' value indicating no feature match</li>
     * </ol>
     * Any other result raises a CheckoutScriptException.
     */
    private static CheckoutFeatureTuple evaluateScript(GlsFeature feature, CheckoutRequest req, Serializable checkoutScript, ParserContext context) 
    {
        // The tuple is built before the script runs so that the CheckoutGlsFeature handed to the
        // script is the same object whose priority is set afterwards; on rejection it is
        // discarded.
        CheckoutFeatureTuple result = new CheckoutFeatureTuple(feature);
        CheckoutGlsFeature glsFeature = result.getCheckoutFeature();
        // The script receives the request dictionary and the wrapped feature; its return value
        // alone decides match and priority.
        Object out = ScriptEngine.execute(req.getDictionary(), glsFeature, checkoutScript, context);
        
        if (out instanceof CheckoutResult) 
        {
            CheckoutResult checkoutResult = (CheckoutResult) out;
            // REJECT drops the feature; any other CheckoutResult becomes its toInt() value as the
            // priority.
            if (out == CheckoutResult.REJECT) 
            {
                return null;
            }
            
            glsFeature.setPriority(checkoutResult.toInt());
            
            return result;

        } else if (out instanceof Boolean) 
        {
            // Booleans map onto CheckoutResult: true becomes ACCEPT and takes ACCEPT.toInt() as
            // priority, false becomes REJECT and returns null.
            CheckoutResult checkoutResult = ((Boolean) out).booleanValue() ? CheckoutResult.ACCEPT : CheckoutResult.REJECT;
            if (checkoutResult == CheckoutResult.REJECT) 
            {
                return null;
            }
            
            glsFeature.setPriority(checkoutResult.toInt());
                 
            return result;

        } else if (out instanceof Integer) {
            Integer priority = (Integer) out;
            // Zero and above are kept as the priority, so 0 still matches; -1 returns null while 3
            // sets priority 3.
            if (priority.intValue() < 0) 
            {
                return null;
            }
            
            glsFeature.setPriority(priority);
                 
            return result;

        } else {
            // A non-null result of any other type, such as a String or a Long like 5L, raises
            // CheckoutScriptException; a null result just means no match.
            if (null != out) 
            {
                throw new CheckoutScriptException(decryptString(-29337, -18204));
            }
            
            return null;

        }

    }

    /**
     * Unlike checkout, the script comes from the caller, every input is asserted, and the outcome
     * is returned rather than recorded in a tracker.
     */
    @Override
    public CheckoutFeatureTuple checkoutRequest(Dictionary requestDictionary, GlsFeature glsFeature, GlsServerInstance instance, String version, LicenseScript licScript) 
    {
        CheckoutFeatureTuple result = null;
        // Spring's Assert throws IllegalArgumentException with the given message, so bad input
        // fails before any script or selector work.
        Assert.notNull(instance, decryptString(-29334, -22791));
        Assert.notNull(requestDictionary, decryptString(-29336, 24581));
        Assert.notNull(glsFeature, decryptString(-29341, -28742));
        Assert.notNull(version, decryptString(-29332, 11208));
        // An empty request dictionary is rejected here, whereas checkout's selector path treats it
        // as matching every feature.
        Assert.isTrue(requestDictionary.size() > 0, decryptString(-29343, -9328));
        Assert.notNull(licScript, decryptString(-29314, 25723));
        
        // As in checkout, a script body wins over the selector policy.
        if (null != licScript.getScript()) 
        {
            result = scriptPriority(glsFeature, requestDictionary, MvelCore.getCompiledExpression(instance.getServerInstanceId(), licScript.getScript()), MvelCore.getParserContext());
        
        } else if (StringUtils.isBlank(licScript.getSelectorPolicy()) || licScript.getSelectorPolicy().equalsIgnoreCase(SelectorPolicy.MATCH_ALL_SELECTORS.toString())) 
        {
            // Chosen when the policy is blank (StringUtils.isBlank treats null, empty and
            // whitespace alike) or names MATCH_ALL_SELECTORS ignoring case; any other policy
            // leaves result null.
            result = matchSelectors(requestDictionary, glsFeature, version);
            
        }
        
        return result;
    }

    /**
     * Runs the compiled script against the given dictionary and applies toPriority; a null
     * priority discards the tuple and returns null, otherwise the priority is stored on the
     * wrapped feature.
     */
    private CheckoutFeatureTuple scriptPriority(GlsFeature glsFeature, Dictionary selectorsDictionary, Serializable compiledScript, ParserContext context) 
    {
        CheckoutFeatureTuple result = new CheckoutFeatureTuple(glsFeature);
        CheckoutGlsFeature checkoutFeature = result.getCheckoutFeature();
        Object out = ScriptEngine.execute(selectorsDictionary, checkoutFeature, compiledScript, context);
        
        // toPriority may throw CheckoutScriptException for an unsupported result type, which
        // propagates out of checkoutRequest.
        Integer priority = toPriority(out);
        
        if (priority != null) 
        {
            checkoutFeature.setPriority(priority);
            
            return result;
        } else 
        {
            return null;
                         
        }

    }

    /**
     * Maps a script result to a priority, or null for no match, with the same rules as
     * evaluateScript: REJECT and false give null, other CheckoutResult values and true give
     * toInt(), an Integer of 0 or more is returned as is, a negative one gives null, and any other
     * non-null type throws.
     */
    private Integer toPriority(Object out) 
    {
        if (out instanceof CheckoutResult) 
        {
            CheckoutResult checkoutResult = (CheckoutResult) out;
            if (out == CheckoutResult.REJECT) 
            {
                return null;
                   
            }

            return checkoutResult.toInt();
            
        } else if (out instanceof Boolean) 
        {
            CheckoutResult checkoutResult = ((Boolean) out).booleanValue() ? CheckoutResult.ACCEPT : CheckoutResult.REJECT;
            if (checkoutResult == CheckoutResult.REJECT) 
            {
                return null;
                
            }

            return checkoutResult.toInt();
            
        } else if (out instanceof Integer) 
        {
            Integer priority = (Integer) out;
            // Zero is a valid priority here; -5 returns null while 0 returns 0.
            if (priority.intValue() < 0) 
            {
                return null;
                
            }

            return priority;
            
        } else {
            if (null != out) 
            {
                throw new CheckoutScriptException(decryptString(-29344, 4335));
                
            }

            return null;
            
        }
    
    }

    /**
     * simply matches the feature selectors to the input dictionary.
     */
    private CheckoutFeatureTuple matchSelectors(Dictionary requestDictionary, GlsFeature glsFeature, String version) 
    {
        // Same selector rules as validateSelectors, but the outcome is returned: null on any
        // mismatch, or a tuple when all keys agree.
        Dictionary selectorsDictionary = glsFeature.getSelectorsDictionary();
        // A feature without a selector dictionary never matches; the request dictionary is known
        // to be non-empty because checkoutRequest asserts it.
        if (null == selectorsDictionary) 
        {
            logger.fmtPolicy(decryptString(-29317, 29258), new Object[]{glsFeature.getFeatureName(), version});
            return null;
        }

        // Sizes must agree and be positive; a 1-key feature against a 2-key request returns null.
        if ((selectorsDictionary.size() <= 0) || (requestDictionary.size() != selectorsDictionary.size())) 
        {
            // The message is built inside a lambda, so MessageFormat runs only when the logger
            // invokes it; both captured dictionaries are effectively final.
            logger.fmtPolicy(() -> {
                return MessageFormat.format(FormatLogger.toKey(decryptString(-29340, -20494)), new Object[]{selectorsDictionary.size(), requestDictionary.size()});
            });
            return null;

        }

        // Stops at the first missing or differing key; when several keys differ, the one logged is
        // the first reached by keySet iteration.
        for (String key : selectorsDictionary.keySet()) 
        {
            // A selector with no value in the request means no match; the missing key is logged.
            if (!requestDictionary.haveValue(key)) 
            {
                logger.fmtPolicy(decryptString(-29331, -25025), new Object[]{key});
                return null;
            }

            // Case-insensitive equality as in validateSelectors; a match is logged and the loop
            // continues.
            if (selectorsDictionary.getStringValue(key).equalsIgnoreCase(requestDictionary.getStringValue(key))) 
            {
                logger.fmtPolicy(() -> {
                    return MessageFormat.format(FormatLogger.toKey(decryptString(-29319, -18002)), new Object[]{key, selectorsDictionary.getStringValue(key), requestDictionary.getStringValue(key)});
                });
            } else {
                // A differing value is logged with key, feature value and request value, then null
                // is returned.
                logger.fmtPolicy(() -> {
                    return MessageFormat.format(FormatLogger.toKey(decryptString(-29338, 1530)), new Object[]{key, selectorsDictionary.getStringValue(key), requestDictionary.getStringValue(key)});
                });
                return null;
            }
        }

        // A fresh tuple is returned; no priority is set on this path.
        return new CheckoutFeatureTuple(glsFeature);
    }

    /**
     * Raw table filled by the static block; decryptString reads an entry by slot number and
     * decodes it on first use.
     */
    private static final String[] decodedStrings;
    /**
     * Holds each decoded string once computed; a null slot means it has not been decoded yet.
     */
    private static final String[] decodedCache;

    static
    {
        // Unpacks the encrypted string table read by decryptString: each packed literal holds
        // length-prefixed segments, XOR-ed with a per-literal key and a 7-entry mask
        String[] strings = new String[23];
        // Next free slot in strings, advanced once per segment.
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        // Length of the first segment; later lengths are read from the char just before each
        // segment.
        int segmentLength = 19;
        int position = -1;
        int key = 66;
        boolean lastLiteral = false;
        while (true) 
        {
            // position points at the length char, so stepping one past it reaches the segment
            // start.
            position++;
            // Math.min clamps both ends, so a segment that runs past the literal yields a shorter
            // or empty array instead of an exception.
            char[] chars = packed.substring(Math.min(position, packedLength), Math.min(position + segmentLength, packedLength)).toCharArray();
            for (int i = 0; i < chars.length; i++) 
            {
                int mask;
                // The mask repeats every 7 chars and each char is XORed with key ^ mask; at i = 9,
                // i % 7 is 2, so mask 68 applies.
                switch (i % 7) {
                    case 0:
                        mask = 37;
                        break;
                    case 1:
                        mask = 61;
                        break;
                    case 2:
                        mask = 68;
                        break;
                    case 3:
                        mask = 26;
                        break;
                    case 4:
                        mask = 60;
                        break;
                    case 5:
                        mask = 102;
                        break;
                    default:
                        mask = 52;
                }
                chars[i] = (char) (chars[i] ^ (key ^ mask));
            }
            // intern() makes equal table entries share one instance.
            strings[count++] = new String(chars).intern();
            // Moves to the char after the segment, which holds the next segment's length.
            position += segmentLength;
            if (position < packedLength) 
            {
                // The char's numeric value is taken as the next length.
                segmentLength = packed.charAt(position);
                continue;
            }
            // Once the second literal is exhausted the table is complete.
            if (lastLiteral) 
            {
                break;
            }
            // Switches to the second literal with its own first length and key; lastLiteral makes
            // sure it is processed once.
            packed = "";
            packedLength = packed.length();
            segmentLength = 52;
            position = -1;
            key = 58;
            lastLiteral = true;
        }
        decodedStrings = strings;
        // The cache has the same 23 slots as the table.
        decodedCache = new String[23];
    }

    /**
     * Returns the text at a table slot chosen by cipher, decoded with a two-byte key taken from
     * inputKey; the result is cached by slot, so after the first call for a slot inputKey is no
     * longer consulted.
     */
    private static String decryptString(int cipher, int inputKey) 
    {
        // XOR with the constant and masking to 16 bits leaves the slot number; a cipher whose low
        // 16 bits equal 0x8D6B gives slot 0, and the sign-extended upper bits are discarded by the
        // mask.
        int index = (cipher ^ 0xFFFF8D6B) & 0xFFFF;
        // A null or empty entry gives an empty string and is never cached.
        if (StringUtils.isEmpty(decodedStrings[index])) 
        {
            return "";
        }
        if (decodedCache[index] == null) 
        {
            // Decoding works on a char array copy of the table entry.
            char[] chars = decodedStrings[index].toCharArray();
            int alignmentOffset;
            // The low byte of the first char selects the seed from a 256-value table, with 255
            // reaching the default branch; chars[0] is itself decoded later, after the seed is
            // fixed.
            switch (chars[0] & 0xFF) {
                case 0:
                    alignmentOffset = 92;
                    break;
                case 1:
                    alignmentOffset = 240;
                    break;
                case 2:
                    alignmentOffset = 86;
                    break;
                case 3:
                    alignmentOffset = 209;
                    break;
                case 4:
                    alignmentOffset = 172;
                    break;
                case 5:
                    alignmentOffset = 31;
                    break;
                case 6:
                    alignmentOffset = 26;
                    break;
                case 7:
                    alignmentOffset = 171;
                    break;
                case 8:
                    alignmentOffset = 54;
                    break;
                case 9:
                    alignmentOffset = 41;
                    break;
                case 10:
                    alignmentOffset = 217;
                    break;
                case 11:
                    alignmentOffset = 250;
                    break;
                case 12:
                    alignmentOffset = 227;
                    break;
                case 13:
                    alignmentOffset = 130;
                    break;
                case 14:
                    alignmentOffset = 225;
                    break;
                case 15:
                    alignmentOffset = 75;
                    break;
                case 16:
                    alignmentOffset = 57;
                    break;
                case 17:
                    alignmentOffset = 152;
                    break;
                case 18:
                    alignmentOffset = 13;
                    break;
                case 19:
                    alignmentOffset = 169;
                    break;
                case 20:
                    alignmentOffset = 123;
                    break;
                case 21:
                    alignmentOffset = 43;
                    break;
                case 22:
                    alignmentOffset = 80;
                    break;
                case 23:
                    alignmentOffset = 73;
                    break;
                case 24:
                    alignmentOffset = 239;
                    break;
                case 25:
                    alignmentOffset = 65;
                    break;
                case 26:
                    alignmentOffset = 174;
                    break;
                case 27:
                    alignmentOffset = 183;
                    break;
                case 28:
                    alignmentOffset = 156;
                    break;
                case 29:
                    alignmentOffset = 129;
                    break;
                case 30:
                    alignmentOffset = 60;
                    break;
                case 31:
                    alignmentOffset = 197;
                    break;
                case 32:
                    alignmentOffset = 112;
                    break;
                case 33:
                    alignmentOffset = 247;
                    break;
                case 34:
                    alignmentOffset = 188;
                    break;
                case 35:
                    alignmentOffset = 255;
                    break;
                case 36:
                    alignmentOffset = 216;
                    break;
                case 37:
                    alignmentOffset = 229;
                    break;
                case 38:
                    alignmentOffset = 252;
                    break;
                case 39:
                    alignmentOffset = 176;
                    break;
                case 40:
                    alignmentOffset = 146;
                    break;
                case 41:
                    alignmentOffset = 194;
                    break;
                case 42:
                    alignmentOffset = 134;
                    break;
                case 43:
                    alignmentOffset = 59;
                    break;
                case 44:
                    alignmentOffset = 58;
                    break;
                case 45:
                    alignmentOffset = 42;
                    break;
                case 46:
                    alignmentOffset = 175;
                    break;
                case 47:
                    alignmentOffset = 101;
                    break;
                case 48:
                    alignmentOffset = 164;
                    break;
                case 49:
                    alignmentOffset = 70;
                    break;
                case 50:
                    alignmentOffset = 16;
                    break;
                case 51:
                    alignmentOffset = 77;
                    break;
                case 52:
                    alignmentOffset = 81;
                    break;
                case 53:
                    alignmentOffset = 39;
                    break;
                case 54:
                    alignmentOffset = 128;
                    break;
                case 55:
                    alignmentOffset = 93;
                    break;
                case 56:
                    alignmentOffset = 55;
                    break;
                case 57:
                    alignmentOffset = 231;
                    break;
                case 58:
                    alignmentOffset = 22;
                    break;
                case 59:
                    alignmentOffset = 84;
                    break;
                case 60:
                    alignmentOffset = 195;
                    break;
                case 61:
                    alignmentOffset = 211;
                    break;
                case 62:
                    alignmentOffset = 245;
                    break;
                case 63:
                    alignmentOffset = 104;
                    break;
                case 64:
                    alignmentOffset = 114;
                    break;
                case 65:
                    alignmentOffset = 36;
                    break;
                case 66:
                    alignmentOffset = 30;
                    break;
                case 67:
                    alignmentOffset = 141;
                    break;
                case 68:
                    alignmentOffset = 203;
                    break;
                case 69:
                    alignmentOffset = 47;
                    break;
                case 70:
                    alignmentOffset = 135;
                    break;
                case 71:
                    alignmentOffset = 48;
                    break;
                case 72:
                    alignmentOffset = 49;
                    break;
                case 73:
                    alignmentOffset = 178;
                    break;
                case 74:
                    alignmentOffset = 253;
                    break;
                case 75:
                    alignmentOffset = 189;
                    break;
                case 76:
                    alignmentOffset = 4;
                    break;
                case 77:
                    alignmentOffset = 186;
                    break;
                case 78:
                    alignmentOffset = 155;
                    break;
                case 79:
                    alignmentOffset = 37;
                    break;
                case 80:
                    alignmentOffset = 233;
                    break;
                case 81:
                    alignmentOffset = 103;
                    break;
                case 82:
                    alignmentOffset = 8;
                    break;
                case 83:
                    alignmentOffset = 168;
                    break;
                case 84:
                    alignmentOffset = 159;
                    break;
                case 85:
                    alignmentOffset = 120;
                    break;
                case 86:
                    alignmentOffset = 88;
                    break;
                case 87:
                    alignmentOffset = 226;
                    break;
                case 88:
                    alignmentOffset = 254;
                    break;
                case 89:
                    alignmentOffset = 154;
                    break;
                case 90:
                    alignmentOffset = 85;
                    break;
                case 91:
                    alignmentOffset = 124;
                    break;
                case 92:
                    alignmentOffset = 117;
                    break;
                case 93:
                    alignmentOffset = 234;
                    break;
                case 94:
                    alignmentOffset = 193;
                    break;
                case 95:
                    alignmentOffset = 17;
                    break;
                case 96:
                    alignmentOffset = 69;
                    break;
                case 97:
                    alignmentOffset = 161;
                    break;
                case 98:
                    alignmentOffset = 249;
                    break;
                case 99:
                    alignmentOffset = 122;
                    break;
                case 100:
                    alignmentOffset = 0;
                    break;
                case 101:
                    alignmentOffset = 111;
                    break;
                case 102:
                    alignmentOffset = 18;
                    break;
                case 103:
                    alignmentOffset = 121;
                    break;
                case 104:
                    alignmentOffset = 105;
                    break;
                case 105:
                    alignmentOffset = 125;
                    break;
                case 106:
                    alignmentOffset = 11;
                    break;
                case 107:
                    alignmentOffset = 23;
                    break;
                case 108:
                    alignmentOffset = 207;
                    break;
                case 109:
                    alignmentOffset = 139;
                    break;
                case 110:
                    alignmentOffset = 201;
                    break;
                case 111:
                    alignmentOffset = 246;
                    break;
                case 112:
                    alignmentOffset = 63;
                    break;
                case 113:
                    alignmentOffset = 32;
                    break;
                case 114:
                    alignmentOffset = 214;
                    break;
                case 115:
                    alignmentOffset = 204;
                    break;
                case 116:
                    alignmentOffset = 78;
                    break;
                case 117:
                    alignmentOffset = 46;
                    break;
                case 118:
                    alignmentOffset = 243;
                    break;
                case 119:
                    alignmentOffset = 115;
                    break;
                case 120:
                    alignmentOffset = 162;
                    break;
                case 121:
                    alignmentOffset = 150;
                    break;
                case 122:
                    alignmentOffset = 140;
                    break;
                case 123:
                    alignmentOffset = 74;
                    break;
                case 124:
                    alignmentOffset = 212;
                    break;
                case 125:
                    alignmentOffset = 76;
                    break;
                case 126:
                    alignmentOffset = 228;
                    break;
                case 127:
                    alignmentOffset = 107;
                    break;
                case 128:
                    alignmentOffset = 187;
                    break;
                case 129:
                    alignmentOffset = 102;
                    break;
                case 130:
                    alignmentOffset = 244;
                    break;
                case 131:
                    alignmentOffset = 68;
                    break;
                case 132:
                    alignmentOffset = 119;
                    break;
                case 133:
                    alignmentOffset = 167;
                    break;
                case 134:
                    alignmentOffset = 98;
                    break;
                case 135:
                    alignmentOffset = 15;
                    break;
                case 136:
                    alignmentOffset = 179;
                    break;
                case 137:
                    alignmentOffset = 79;
                    break;
                case 138:
                    alignmentOffset = 208;
                    break;
                case 139:
                    alignmentOffset = 205;
                    break;
                case 140:
                    alignmentOffset = 56;
                    break;
                case 141:
                    alignmentOffset = 82;
                    break;
                case 142:
                    alignmentOffset = 224;
                    break;
                case 143:
                    alignmentOffset = 218;
                    break;
                case 144:
                    alignmentOffset = 67;
                    break;
                case 145:
                    alignmentOffset = 72;
                    break;
                case 146:
                    alignmentOffset = 147;
                    break;
                case 147:
                    alignmentOffset = 132;
                    break;
                case 148:
                    alignmentOffset = 137;
                    break;
                case 149:
                    alignmentOffset = 7;
                    break;
                case 150:
                    alignmentOffset = 14;
                    break;
                case 151:
                    alignmentOffset = 202;
                    break;
                case 152:
                    alignmentOffset = 109;
                    break;
                case 153:
                    alignmentOffset = 29;
                    break;
                case 154:
                    alignmentOffset = 110;
                    break;
                case 155:
                    alignmentOffset = 221;
                    break;
                case 156:
                    alignmentOffset = 210;
                    break;
                case 157:
                    alignmentOffset = 143;
                    break;
                case 158:
                    alignmentOffset = 145;
                    break;
                case 159:
                    alignmentOffset = 91;
                    break;
                case 160:
                    alignmentOffset = 136;
                    break;
                case 161:
                    alignmentOffset = 133;
                    break;
                case 162:
                    alignmentOffset = 53;
                    break;
                case 163:
                    alignmentOffset = 64;
                    break;
                case 164:
                    alignmentOffset = 89;
                    break;
                case 165:
                    alignmentOffset = 241;
                    break;
                case 166:
                    alignmentOffset = 20;
                    break;
                case 167:
                    alignmentOffset = 25;
                    break;
                case 168:
                    alignmentOffset = 151;
                    break;
                case 169:
                    alignmentOffset = 185;
                    break;
                case 170:
                    alignmentOffset = 90;
                    break;
                case 171:
                    alignmentOffset = 33;
                    break;
                case 172:
                    alignmentOffset = 62;
                    break;
                case 173:
                    alignmentOffset = 44;
                    break;
                case 174:
                    alignmentOffset = 157;
                    break;
                case 175:
                    alignmentOffset = 206;
                    break;
                case 176:
                    alignmentOffset = 5;
                    break;
                case 177:
                    alignmentOffset = 242;
                    break;
                case 178:
                    alignmentOffset = 6;
                    break;
                case 179:
                    alignmentOffset = 96;
                    break;
                case 180:
                    alignmentOffset = 149;
                    break;
                case 181:
                    alignmentOffset = 165;
                    break;
                case 182:
                    alignmentOffset = 52;
                    break;
                case 183:
                    alignmentOffset = 213;
                    break;
                case 184:
                    alignmentOffset = 184;
                    break;
                case 185:
                    alignmentOffset = 138;
                    break;
                case 186:
                    alignmentOffset = 61;
                    break;
                case 187:
                    alignmentOffset = 236;
                    break;
                case 188:
                    alignmentOffset = 238;
                    break;
                case 189:
                    alignmentOffset = 196;
                    break;
                case 190:
                    alignmentOffset = 173;
                    break;
                case 191:
                    alignmentOffset = 142;
                    break;
                case 192:
                    alignmentOffset = 97;
                    break;
                case 193:
                    alignmentOffset = 200;
                    break;
                case 194:
                    alignmentOffset = 38;
                    break;
                case 195:
                    alignmentOffset = 1;
                    break;
                case 196:
                    alignmentOffset = 166;
                    break;
                case 197:
                    alignmentOffset = 232;
                    break;
                case 198:
                    alignmentOffset = 34;
                    break;
                case 199:
                    alignmentOffset = 94;
                    break;
                case 200:
                    alignmentOffset = 177;
                    break;
                case 201:
                    alignmentOffset = 50;
                    break;
                case 202:
                    alignmentOffset = 106;
                    break;
                case 203:
                    alignmentOffset = 28;
                    break;
                case 204:
                    alignmentOffset = 9;
                    break;
                case 205:
                    alignmentOffset = 163;
                    break;
                case 206:
                    alignmentOffset = 215;
                    break;
                case 207:
                    alignmentOffset = 83;
                    break;
                case 208:
                    alignmentOffset = 10;
                    break;
                case 209:
                    alignmentOffset = 153;
                    break;
                case 210:
                    alignmentOffset = 170;
                    break;
                case 211:
                    alignmentOffset = 237;
                    break;
                case 212:
                    alignmentOffset = 235;
                    break;
                case 213:
                    alignmentOffset = 87;
                    break;
                case 214:
                    alignmentOffset = 251;
                    break;
                case 215:
                    alignmentOffset = 148;
                    break;
                case 216:
                    alignmentOffset = 118;
                    break;
                case 217:
                    alignmentOffset = 180;
                    break;
                case 218:
                    alignmentOffset = 222;
                    break;
                case 219:
                    alignmentOffset = 248;
                    break;
                case 220:
                    alignmentOffset = 45;
                    break;
                case 221:
                    alignmentOffset = 116;
                    break;
                case 222:
                    alignmentOffset = 192;
                    break;
                case 223:
                    alignmentOffset = 181;
                    break;
                case 224:
                    alignmentOffset = 158;
                    break;
                case 225:
                    alignmentOffset = 40;
                    break;
                case 226:
                    alignmentOffset = 223;
                    break;
                case 227:
                    alignmentOffset = 199;
                    break;
                case 228:
                    alignmentOffset = 160;
                    break;
                case 229:
                    alignmentOffset = 19;
                    break;
                case 230:
                    alignmentOffset = 24;
                    break;
                case 231:
                    alignmentOffset = 191;
                    break;
                case 232:
                    alignmentOffset = 99;
                    break;
                case 233:
                    alignmentOffset = 12;
                    break;
                case 234:
                    alignmentOffset = 100;
                    break;
                case 235:
                    alignmentOffset = 2;
                    break;
                case 236:
                    alignmentOffset = 66;
                    break;
                case 237:
                    alignmentOffset = 198;
                    break;
                case 238:
                    alignmentOffset = 108;
                    break;
                case 239:
                    alignmentOffset = 230;
                    break;
                case 240:
                    alignmentOffset = 95;
                    break;
                case 241:
                    alignmentOffset = 131;
                    break;
                case 242:
                    alignmentOffset = 51;
                    break;
                case 243:
                    alignmentOffset = 126;
                    break;
                case 244:
                    alignmentOffset = 182;
                    break;
                case 245:
                    alignmentOffset = 21;
                    break;
                case 246:
                    alignmentOffset = 220;
                    break;
                case 247:
                    alignmentOffset = 127;
                    break;
                case 248:
                    alignmentOffset = 219;
                    break;
                case 249:
                    alignmentOffset = 27;
                    break;
                case 250:
                    alignmentOffset = 35;
                    break;
                case 251:
                    alignmentOffset = 113;
                    break;
                case 252:
                    alignmentOffset = 71;
                    break;
                case 253:
                    alignmentOffset = 190;
                    break;
                case 254:
                    alignmentOffset = 144;
                    break;
                default:
                    alignmentOffset = 3;
            }
            int seed = alignmentOffset;
            // Low byte of inputKey minus the seed, wrapped into 0..255; with inputKey 0x1234 and
            // seed 0x40, 0x34 - 0x40 = -12 becomes 244.
            int ksA = (inputKey & 0xFF) - seed;
            ksA = ksA < 0 ? ksA + 256 : ksA;
            // Second byte of the low 16 bits, handled the same way; with the same numbers 0x12 -
            // 0x40 = -46 becomes 210.
            int ksB = ((inputKey & 0xFFFF) >>> 8) - seed;
            ksB = ksB < 0 ? ksB + 256 : ksB;
            for (int i = 0; i < chars.length; i++) 
            {
                // Even positions use ksA and odd positions ksB, so the two key streams alternate
                // char by char.
                if (i % 2 == 0) 
                {
                    chars[i] ^= (char) ksA;
                    // The key rotates right by 3 within 8 bits and mixes in the just-decoded char,
                    // so each output depends on every earlier char in its stream; 244 rotates to
                    // 158 before that XOR.
                    ksA = ((ksA >>> 3 | ksA << 5) ^ chars[i]) & 0xFF;
                } else {
                    chars[i] ^= (char) ksB;
                    ksB = ((ksB >>> 3 | ksB << 5) ^ chars[i]) & 0xFF;
                }
            
            }
            // Stored interned so later calls for this slot return the same instance without
            // decoding again.
            decodedCache[index] = new String(chars).intern();
        }
        return decodedCache[index];
    }

}
