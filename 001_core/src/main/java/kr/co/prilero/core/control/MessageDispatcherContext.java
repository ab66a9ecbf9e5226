/*
 * Builds a component call around a context from ComponentRegister: a constructor picks the
 * context, the setters attach metadata, a value and parameters, each destination overload appends
 * a destination, and invoke runs the context. Each constructor except the (txnid, value) one first
 * asks ComponentAdapter.getCurrentContext() for an enclosing call context. If one exists, its ID,
 * its value, or both are passed to ComponentRegister.getContext. Otherwise the register is called
 * without them. Each String destination overload resolves the name through
 * ComponentRegister.getDestination, applies the options given plus the builder's pool type, and
 * adds the result with addDestination.
 */
package kr.co.prilero.core.control;

import kr.co.prilero.core.IConstant;
import kr.co.prilero.core.dto.IData;
import kr.co.prilero.core.exception.SystemException;
import kr.co.prilero.core.task.ThreadPoolType;

/**
 * 
 * Class: MessageDispatcherContext<br/>
 * Description： Context for component calls<br/>
 *
 */
public final class MessageDispatcherContext<T> {

    /**
     * Receives every delegating call. It is assigned only by the constructors and never reassigned
     * by this class's methods.
     */
    IComponentContext<T> _context = null;
    /**
     * Read only when a destination is built, so setPoolType must come before destination to affect
     * it. Destinations already added keep the pool type they were given.
     */
    ThreadPoolType _poolType = ThreadPoolType.ThreadPoolExecutor;

    public MessageDispatcherContext() {
        // With an enclosing context, both its ID and its current value carry over into the new
        // context. Without one, the register's no-argument getContext supplies the context.
        IComponentContext<T> cont = ComponentAdapter.getCurrentContext();
        if (cont != null) {
            this._context = ComponentRegister.getContext(cont.getID(), cont.get());
        } else {
            this._context = ComponentRegister.<T>getContext();
        }
    }

    public MessageDispatcherContext(String txnid) {
        IComponentContext<T> cont = ComponentAdapter.getCurrentContext();
        if (cont != null) {
            // The given txnid is used instead of the enclosing ID, but the enclosing value is
            // still carried over.
            this._context = ComponentRegister.<T>getContext(txnid, cont.get());
        } else {
            this._context = ComponentRegister.<T>getContext(txnid);
        }
    }

    public MessageDispatcherContext(T value) {
        IComponentContext<T> cont = ComponentAdapter.getCurrentContext();
        if (cont != null) {
            // Keeps the enclosing ID but passes the given value instead of the enclosing one.
            this._context = ComponentRegister.getContext(cont.getID(), value);
        } else {
            this._context = ComponentRegister.<T>getContext(value);
        }
    }

    public MessageDispatcherContext(String txnid, T value) {
        // No enclosing-context lookup happens here, because both the ID and the value are
        // supplied.
        this._context = ComponentRegister.getContext(txnid, value);
    }

    public IComponentContext<T> context() {
        return this._context;
    }

    public IData getMetadata() {
        return _context.getMetadata();
    }

    public MessageDispatcherContext<T> setMetadata(IData data) {
        _context.setMetadata(data);
        return this;
    }

    public MessageDispatcherContext<T> value(T value) {
        this._context.set(value);
        return this;
    }

    @SuppressWarnings("unchecked")
    public MessageDispatcherContext<T> value() {
        // Copies the enclosing context's value into this context. With no enclosing context, the
        // current value is left unchanged. The cast is unchecked, so a type mismatch shows only
        // when the value is later used as T.
        IComponentContext<?> context = ComponentAdapter.getCurrentContext();
        if (context != null) {
            this._context.set((T) context.get());
        }
        return this;
    }

    @SuppressWarnings("unchecked")
    public MessageDispatcherContext<T> valueOf(Object value) {
        // Unchecked cast, so the value is accepted whatever its runtime type and no check happens
        // here.
        this._context.set((T) value);
        return this;
    }

    public <R> R invoke() throws SystemException {
        R ret = null;
        try {
            // Any Throwable, Errors included, leaves as a SystemException. A SystemException
            // passes through as is, so it is not wrapped twice. The result is cast to the caller's
            // R without a check.
            ret = _context.invoke();
        } catch (Throwable e) {
            if (e instanceof SystemException) {
                throw (SystemException) e;
            } else {
                throw new SystemException(e);
            }
        }
        return ret;
    }

    public MessageDispatcherContext<T> addParameter(String key, T value) {
        this._context.addParameter(key, value);
        return this;
    }

    public MessageDispatcherContext<T> removeParameter(String key) {
        this._context.removeParameter(key);
        return this;
    }

    public ThreadPoolType getPoolType() {
        return _poolType;
    }

    public void setPoolType(ThreadPoolType type) {
        this._poolType = type;
    }

    public void adapter(String address, int port) {
        // Goes through the varargs overload with address and port as the action arguments. It
        // returns void, so it cannot be chained.
        this.destination("RuleService", "call", address, port);
    }

    public MessageDispatcherContext<T> destination(IComponentDestination dest) {
        this._context.addDestination(dest);
        return this;
    }

    public MessageDispatcherContext<T> destination(IConstant name) {
        // The constant's toString() serves as the destination name.
        return destination(name.toString());
    }

    public MessageDispatcherContext<T> destination(String name, ComponentInvokeType invokeType) {
        // Each String overload follows the same order: look the destination up by name, apply the
        // options given, stamp the current pool type, then add it to the context.
        IComponentDestination dest = ComponentRegister.getDestination(name);
        dest.setInvokeType(invokeType);
        dest.setPoolType(_poolType);
        this._context.addDestination(dest);
        return this;
    }

    public MessageDispatcherContext<T> destination(String name, ComponentInstanceType instanceType) {
        IComponentDestination dest = ComponentRegister.getDestination(name);
        dest.setInstanceType(instanceType);
        dest.setPoolType(_poolType);
        this._context.addDestination(dest);
        return this;
    }

    public MessageDispatcherContext<T> destination(String name) {
        IComponentDestination dest = ComponentRegister.getDestination(name);
        dest.setPoolType(_poolType);
        this._context.addDestination(dest);
        return this;
    }

    public MessageDispatcherContext<T> destination(IConstant name, String action) {
        return destination(name.toString(), action);
    }

    public MessageDispatcherContext<T> destination(String name, String action) {
        IComponentDestination dest = ComponentRegister.getDestination(name);
        dest.setAction(action);
        dest.setPoolType(_poolType);
        this._context.addDestination(dest);
        return this;
    }

    public MessageDispatcherContext<T> destination(IConstant name, String action, Object... args) {
        return destination(name.toString(), action, args);
    }

    public MessageDispatcherContext<T> destination(String name, String action, Object... args) {
        IComponentDestination dest = ComponentRegister.getDestination(name);
        dest.setAction(action);
        // A call with no extra arguments passes an empty array here.
        dest.setActionArguments(args);
        dest.setPoolType(_poolType);
        this._context.addDestination(dest);
        return this;
    }

    public MessageDispatcherContext<T> destination(IConstant name, String action, ComponentInstanceType instanceType,
            Object... args) {
        return destination(name.toString(), action, instanceType, args);
    }

    public MessageDispatcherContext<T> destination(String name, String action, ComponentInstanceType instanceType,
            Object... args) {
        IComponentDestination dest = ComponentRegister.getDestination(name);
        dest.setAction(action);
        dest.setActionArguments(args);
        dest.setInstanceType(instanceType);
        dest.setPoolType(_poolType);
        this._context.addDestination(dest);
        return this;
    }

    public MessageDispatcherContext<T> destination(IConstant name, String action, ComponentInvokeType invokeType, Object... args) {
        return destination(name.toString(), action, invokeType, args);
    }

    public MessageDispatcherContext<T> destination(String name, String action, ComponentInvokeType invokeType, Object... args) {
        IComponentDestination dest = ComponentRegister.getDestination(name);
        dest.setAction(action);
        dest.setActionArguments(args);
        dest.setInvokeType(invokeType);
        dest.setPoolType(_poolType);
        this._context.addDestination(dest);
        return this;
    }

    public MessageDispatcherContext<T> destination(IConstant name, String action, ComponentInstanceType instanceType,
            ComponentInvokeType invokeType, Object... args) {
        return destination(name.toString(), action, instanceType, invokeType, args);
    }

    public MessageDispatcherContext<T> destination(String name, String action, ComponentInstanceType instanceType,
            ComponentInvokeType invokeType, Object... args) {
        IComponentDestination dest = ComponentRegister.getDestination(name);
        dest.setAction(action);
        dest.setActionArguments(args);
        dest.setInstanceType(instanceType);
        // Sets both the instance type and the invoke type, which the narrower overloads set only
        // one at a time.
        dest.setInvokeType(invokeType);
        dest.setPoolType(_poolType);
        this._context.addDestination(dest);
        return this;
    }

}
