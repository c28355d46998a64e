/*
 * Holds a logger's name and leaves every level method to subclasses: for each of trace, debug,
 * info, warn and error it declares an enabled check and message overloads, each repeated with a
 * Marker. The name is the only state. getName returns it, and readResolve uses it on
 * deserialization to swap the stream's copy for the logger that LoggerLookup gives for that name.
 */
package org.slf4j.helpers;

import com.lanmelor.LoggerLookup;
import com.lanmelor.NamedLogger;

import java.io.ObjectStreamException;
import java.io.Serializable;

import org.slf4j.Marker;

abstract class NamedLoggerBase implements NamedLogger,Serializable{
    /**
     * Written into the serialized form; changing it makes older streams fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID=7535258609338176893L;

    /**
     * The constructor leaves it null, so a subclass must assign it; otherwise getName returns null
     * and readResolve looks up a null name.
     */
    protected String name;

    public NamedLoggerBase(){}

    @Override
    public String getName(){
        return name;
    }

    /**
     * Each level's methods follow one order: enabled check, plain message, one argument, two
     * arguments, varargs, then message with Throwable.
     */
    @Override
    public abstract boolean isTraceEnabled();

    @Override
    public abstract void trace(String msg);

    @Override
    public abstract void trace(String format,Object arg);

    @Override
    public abstract void trace(String format,Object arg1,Object arg2);

    @Override
    public abstract void trace(String format,Object...arguments);

    public abstract void trace(String msg,Throwable t);

    /**
     * The Marker variants repeat the same six shapes, with the marker as the first parameter.
     */
    public abstract boolean isTraceEnabled(Marker marker);

    public abstract void trace(Marker marker,String msg);

    public abstract void trace(Marker marker,String format,Object arg);

    public abstract void trace(Marker marker,String format,Object arg1,Object arg2);

    public abstract void trace(Marker marker,String format,Object...argArray);

    public abstract void trace(Marker marker,String msg,Throwable t);

    /**
     * Debug methods mirror the trace set one for one.
     */
    @Override
    public abstract boolean isDebugEnabled();

    @Override
    public abstract void debug(String msg);

    @Override
    public abstract void debug(String format,Object arg);

    @Override
    public abstract void debug(String format,Object arg1,Object arg2);

    @Override
    public abstract void debug(String format,Object...arguments);

    @Override
    public abstract void debug(String msg,Throwable t);

    public abstract boolean isDebugEnabled(Marker marker);

    public abstract void debug(Marker marker,String msg);

    public abstract void debug(Marker marker,String format,Object arg);

    public abstract void debug(Marker marker,String format,Object arg1,Object arg2);

    public abstract void debug(Marker marker,String format,Object...arguments);

    public abstract void debug(Marker marker,String msg,Throwable t);

    /**
     * Info level, same shapes and order as trace.
     */
    @Override
    public abstract boolean isInfoEnabled();

    public abstract void info(String msg);

    @Override
    public abstract void info(String format,Object arg);

    public abstract void info(String format,Object arg1,Object arg2);

    public abstract void info(String format,Object...arguments);

    public abstract void info(String msg,Throwable t);

    public abstract boolean isInfoEnabled(Marker marker);

    public abstract void info(Marker marker,String msg);

    public abstract void info(Marker marker,String format,Object arg);

    public abstract void info(Marker marker,String format,Object arg1,Object arg2);

    public abstract void info(Marker marker,String format,Object...arguments);

    public abstract void info(Marker marker,String msg,Throwable t);

    /**
     * Warn level, same shapes and order as trace.
     */
    @Override
    public abstract boolean isWarnEnabled();

    @Override
    public abstract void warn(String msg);

    @Override
    public abstract void warn(String format,Object arg);

    public abstract void warn(String format,Object arg1,Object arg2);

    @Override
    public abstract void warn(String format,Object...arguments);

    @Override
    public abstract void warn(String msg,Throwable t);

    public abstract boolean isWarnEnabled(Marker marker);

    public abstract void warn(Marker marker,String msg);

    public abstract void warn(Marker marker,String format,Object arg);

    public abstract void warn(Marker marker,String format,Object arg1,Object arg2);

    public abstract void warn(Marker marker,String format,Object...arguments);

    public abstract void warn(Marker marker,String msg,Throwable t);

    /**
     * Error level, same shapes and order as trace.
     */
    @Override
    public abstract boolean isErrorEnabled();

    public abstract void error(String msg);

    public abstract void error(String format,Object arg);

    public abstract void error(String format,Object arg1,Object arg2);

    public abstract void error(String format,Object...arguments);

    @Override
    public abstract void error(String msg,Throwable t);

    public abstract boolean isErrorEnabled(Marker marker);

    public abstract void error(Marker marker,String msg);

    public abstract void error(Marker marker,String format,Object arg);

    public abstract void error(Marker marker,String format,Object arg1,Object arg2);

    public abstract void error(Marker marker,String format,Object...arguments);

    public abstract void error(Marker marker,String msg,Throwable t);

    /**
     * Java serialization calls this after reading an instance and uses its result instead, so a
     * deserialized logger is whatever LoggerLookup maps the name to, and no other field of the
     * stream copy survives; being public, it also applies to subclasses.
     */
    public Object readResolve() throws ObjectStreamException{
        return LoggerLookup.getLogger(getName());
    }
}
