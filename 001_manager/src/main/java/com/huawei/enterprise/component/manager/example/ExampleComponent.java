package com.huawei.enterprise.component.manager.example;

import akka.actor.ActorContext;
import akka.actor.ActorRef;

import com.huawei.enterprise.component.manager.AbstractHWActivator;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.opendaylight.controller.md.sal.binding.api.AbstractAsyncRpcService;
import org.opendaylight.controller.sal.core.api.message.ExecuteAsyncRpc;
import org.opendaylight.controller.sal.core.api.message.ExecuteAsyncRpcReply;

/**
 * Example async component (async because its jar holds component.conf): serves EchoService as an RPC
 * and OSGi service, answers async echo requests and keeps what else it gets. <br>
 */
public class ExampleComponent extends AbstractHWActivator {

    /**
     * One instance serves the RPC registry, the OSGi registry and the actor's requests.
     */
    private final EchoServiceImpl echoService = new EchoServiceImpl();

    /**
     * Copy-on-write because the actor adds entries while the host or test thread reads
     * getReceived.
     */
    private final List<Serializable> received = new CopyOnWriteArrayList<>();

    private int closeCount;

    @Override
    public String getComponentName() {
        return "example";
    }

    @Override
    public void initial() {
        // Registered in initial, and both are gone again after stopLogic, as the tests check.
        registerRpcService(EchoService.class, this.echoService);
        registerOsgiService(EchoService.class, this.echoService);
    }

    @Override
    public void close() {
        this.closeCount++;
    }

    @Override
    protected void process0(ActorContext contextIn, Serializable asyncMsg, ActorRef sender) {
        if (asyncMsg instanceof ExecuteAsyncRpc) {
            ExecuteAsyncRpc request = (ExecuteAsyncRpc) asyncMsg;
            // The input is cast to String. Other input throws ClassCastException, which comes back
            // to the requester as a FailureMessage.
            getAsyncServiceSession().rpcReponse(getActor(),
                    new ExecuteAsyncRpcReply<>(request.getContext(), this.echoService.echo((String) request.getInput())));
        } else if (asyncMsg instanceof ExecuteAsyncRpcReply) {
            // Keeps only the result, e.g. "echo: hello" for the request "hello".
            this.received.add(((ExecuteAsyncRpcReply<?>) asyncMsg).getResult());
        } else {
            // Anything else, such as a completed RequestContext or a failure message, is kept
            // whole.
            this.received.add(asyncMsg);
        }
    }

    /**
     * @return the results of the replies and the other messages processed, requests aside
     */
    public List<Serializable> getReceived() {
        return this.received;
    }

    /**
     * @return how often close ran
     */
    public int getCloseCount() {
        return this.closeCount;
    }

    /**
     * EchoService served by the component's actor.
     */
    static final class EchoServiceImpl extends AbstractAsyncRpcService<EchoService> implements EchoService {
        EchoServiceImpl() {
            // getAsyncService finds this service by the name "echo".
            super("echo");
        }

        @Override
        public String echo(String text) {
            return "echo: " + text;
        }
    }
}
