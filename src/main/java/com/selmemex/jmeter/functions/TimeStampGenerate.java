/*
 * Provides a JMeter function with no arguments that returns the current time as milliseconds since
 * the Unix epoch, in decimal. The time is read on each execute call, so every use of the function
 * gets a fresh value.
 */
package com.selmemex.jmeter.functions;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import org.apache.jmeter.engine.util.CompoundVariable;
import org.apache.jmeter.functions.AbstractFunction;
import org.apache.jmeter.functions.InvalidVariableException;
import org.apache.jmeter.samplers.SampleResult;
import org.apache.jmeter.samplers.Sampler;

public class TimeStampGenerate extends AbstractFunction {

    private static final String KEY = "__TimeStampGenerate";

    private static final List<String> desc = new LinkedList<>();

    static {
        desc.add("get timeStamp");
    }

    @Override
    public String execute(SampleResult previousResult, Sampler currentSampler)
            throws InvalidVariableException {
        long time = System.currentTimeMillis();
        return String.valueOf(time);
    }
    /**
     * There is no count check and nothing is stored, so any arguments given are accepted and
     * ignored.
     */
    @Override
    public void setParameters(Collection<CompoundVariable> parameters) throws InvalidVariableException {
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
