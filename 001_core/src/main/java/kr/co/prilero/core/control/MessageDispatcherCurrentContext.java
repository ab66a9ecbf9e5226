/*
 * Builds further calls on the call context that is already current for the caller, rather than
 * obtaining a new context from ComponentRegister. The constructor takes
 * ComponentAdapter.getCurrentContext() and throws SystemException when there is none, so an
 * instance exists only where such a context is present. Metadata, parameter and invoke calls
 * delegate straight to that context. Each String destination overload resolves the name through
 * ComponentRegister.getDestination, applies the given options and the builder's pool type, and
 * hands the destination to addNextDestination.
 */
package kr.co.prilero.core.control;

import kr.co.prilero.core.IConstant;
import kr.co.prilero.core.dto.IData;
import kr.co.prilero.core.exception.SystemException;
import kr.co.prilero.core.task.ThreadPoolType;

/**
 * 
 * Class: MessageDispatcherCurrentContext<br/>
 * Description： Current context for component calls within the zone<br/>
 *
 */
public final class MessageDispatcherCurrentContext<T> {

    /**
     * Assigned only in the constructor. Unlike MessageDispatcherContext, this class offers no way
     * to supply an ID or a value.
     */
    IComponentContext<T> _context = null;
    /**
     * Copied into a destination when it is built, so call setPoolType before destination for the
     * new type to apply.
     */
    ThreadPoolType _poolType = ThreadPoolType.ThreadPoolExecutor;

    public MessageDispatcherCurrentContext() throws SystemException {
        // Throwing here means every later method in this class works on a non-null _context.
        this._context = ComponentAdapter.getCurrentContext();
        if(this._context == null) throw new SystemException("There is no calling context in the current zone.");
    }

    public IComponentContext<T> context() {
        return this._context;
    }

    public IData getMetadata() {
        return _context.getMetadata();
    }

    public MessageDispatcherCurrentContext<T> setMetadata(IData data) {
        _context.setMetadata(data);
        return this;
    }

    public <R> R invoke() throws SystemException {
        R ret = null;
        try {
            // Every Throwable is wrapped, including a SystemException raised by the context. Such
            // an exception therefore arrives as the cause of a new SystemException.
            ret = _context.invoke();
        } catch (Throwable e) {
            throw new SystemException(e);
        }
        return ret;
    }
    
    public MessageDispatcherCurrentContext<T> addParameter(String key, T value) {
        this._context.addParameter(key, value);
        return this;
    }
    
    public MessageDispatcherCurrentContext<T> removeParameter(String key) {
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
        // Adds a RuleService destination with action "call" and the address and port as its action
        // arguments.
        this.destination("RuleService","call", address, port);
    }
    
    public MessageDispatcherCurrentContext<T> destination(IComponentDestination dest) {
    	// Uses addNextDestination, where MessageDispatcherContext uses addDestination.
    	this._context.addNextDestination(dest);
        return this;
    }

    public MessageDispatcherCurrentContext<T> destination(IConstant name) {
        return destination(name.toString() );
    }
    
    public MessageDispatcherCurrentContext<T> destination(String name, ComponentInvokeType invokeType) {
        // Every String overload repeats this order: look the destination up by name, set the given
        // options, stamp the pool type, then call addNextDestination.
        IComponentDestination dest = ComponentRegister.getDestination(name);
        dest.setInvokeType( invokeType );
        dest.setPoolType( this._poolType );
    	this._context.addNextDestination(dest);
        return this;
    }
    
    public MessageDispatcherCurrentContext<T> destination(String name, ComponentInstanceType instanceType) {
        IComponentDestination dest = ComponentRegister.getDestination(name);
        dest.setInstanceType( instanceType );
        dest.setPoolType( this._poolType );
    	this._context.addNextDestination(dest);
        return this;
    }

    public MessageDispatcherCurrentContext<T> destination(String name) {
        IComponentDestination dest = ComponentRegister.getDestination(name);
        dest.setPoolType( this._poolType );
    	this._context.addNextDestination(dest);
        return this;
    }
    
    public MessageDispatcherCurrentContext<T> destination(IConstant name, String action) {
        return destination(name.toString(), action );
    }
    
    public MessageDispatcherCurrentContext<T> destination(String name, String action) {
        IComponentDestination dest = ComponentRegister.getDestination(name);
        dest.setAction( action );
        dest.setPoolType( this._poolType );
    	this._context.addNextDestination(dest);        
        return this;
    }
    
    public MessageDispatcherCurrentContext<T> destination(IConstant name, String action, Object ...args) {
        return destination(name.toString(), action, args );
    }
    
    public MessageDispatcherCurrentContext<T> destination(String name, String action, Object ...args) {
        IComponentDestination dest = ComponentRegister.getDestination(name);
        dest.setAction( action );
        // With no extra arguments, args is an empty array.
        dest.setActionArguments( args );
        dest.setPoolType( this._poolType );
    	this._context.addNextDestination(dest);        
        return this;
    }
    
    public MessageDispatcherCurrentContext<T> destination(IConstant name, String action, ComponentInstanceType instanceType, Object ...args) {
        return destination(name.toString(), action, instanceType, args );
    }
        
    public MessageDispatcherCurrentContext<T> destination(String name, String action, ComponentInstanceType instanceType, Object ...args) {
        IComponentDestination dest = ComponentRegister.getDestination(name);
        dest.setAction( action );
        dest.setActionArguments( args );
        dest.setInstanceType( instanceType );
        dest.setPoolType( this._poolType );
    	this._context.addNextDestination(dest);        
        return this;
    }
    
    public MessageDispatcherCurrentContext<T> destination(IConstant name, String action, ComponentInvokeType invokeType, Object ...args) {
        return destination(name.toString(), action, invokeType, args );
    }

    public MessageDispatcherCurrentContext<T> destination(String name, String action, ComponentInvokeType invokeType, Object ...args) {
        IComponentDestination dest = ComponentRegister.getDestination(name);
        dest.setAction( action );
        dest.setActionArguments( args );
        dest.setInvokeType( invokeType );
        dest.setPoolType( this._poolType );
    	this._context.addNextDestination(dest);        
        return this;
    }

    public MessageDispatcherCurrentContext<T> destination(IConstant name, String action, ComponentInstanceType instanceType, ComponentInvokeType invokeType, Object ...args) {
        return destination(name.toString(), action, instanceType, invokeType, args );
    }

    public MessageDispatcherCurrentContext<T> destination(String name, String action, ComponentInstanceType instanceType, ComponentInvokeType invokeType, Object ...args) {
        IComponentDestination dest = ComponentRegister.getDestination(name);
        dest.setAction( action );
        dest.setActionArguments( args );
        // Sets both the instance type and the invoke type on one destination.
        dest.setInstanceType( instanceType );
        dest.setInvokeType( invokeType );
        dest.setPoolType( this._poolType );
    	this._context.addNextDestination(dest);
        return this;
    }
    
}
