/*
 * Provides a JMeter function that turns four arguments into a signature string. JMeter calls
 * setParameters first, which stores the arguments in values. Each execute call then evaluates them
 * in order (request body, app id, timestamp, nonce), trims each one, and passes them to
 * SignatureUtil.doSecurity. An encoding or algorithm exception is printed, and the function then
 * returns null.
 */
package com.selmemex.jmeter.functions;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import org.apache.jmeter.engine.util.CompoundVariable;
import org.apache.jmeter.functions.AbstractFunction;
import org.apache.jmeter.functions.InvalidVariableException;
import org.apache.jmeter.samplers.SampleResult;
import org.apache.jmeter.samplers.Sampler;

public class CustomEncrypt extends AbstractFunction {

    private static final String KEY = "__CustomEncrypt";

    private static final List<String> desc = new LinkedList<>();

    /**
     * Because the minimum and maximum are equal, checkParameterCount accepts exactly four
     * arguments.
     */
    private static final int MAX_PARA_COUNT = 4;
    private static final int MIN_PARA_COUNT = 4;

    private Object[] values;

    static {
        desc.add("requestBody");
        desc.add("appId");
        desc.add("timestamp");
        desc.add("noncestr");
    }

    @Override
    public String execute(SampleResult previousResult, Sampler currentSampler)
            throws InvalidVariableException {
        String request = ((CompoundVariable) values[0]).execute().trim();
        String appId = ((CompoundVariable) values[1]).execute().trim();
        // A value that is not numeric after trimming, such as "abc", makes Long.parseLong throw
        // NumberFormatException.
        long timestamp = Long.parseLong(((CompoundVariable) values[2]).execute().trim());
        String noncestr = ((CompoundVariable) values[3]).execute().trim();

        String signatureStr = null;
        try {
            // doSecurity takes the nonce before the timestamp, which is not the order the
            // arguments arrive in.
            signatureStr = SignatureUtil.doSecurity(request, appId, noncestr, timestamp);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        System.out.println(signatureStr);
        // This is null when either caught exception occurred.
        return signatureStr;
    }

    @Override
    public void setParameters(Collection<CompoundVariable> parameters) throws InvalidVariableException {
        checkParameterCount(parameters, MIN_PARA_COUNT, MAX_PARA_COUNT);
        // The array keeps the argument order, so indexes 0 to 3 in execute match the four
        // descriptions.
        values = parameters.toArray();
    }

    @Override
    public String getReferenceKey() {
        return KEY;
    }

    @Override
    public List<String> getArgumentDesc() {
        return desc;
    }
}
