/*
 * Part of the backend stand-in: a job the server processes for an account (real name, the operator's
 * checks, a submitted application, a loan confirmation, the deposit system's changes), held in State.jobs
 * by its id. The first request queues it (processor_status 1 with the id), the next ask with the id gets
 * "still running" (2), the one after that the final answer (0); each route words its refusals itself.
 */
package backend;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import static backend.Backend.json;
import static backend.Backend.ok;

class Job {
    final Account account;
    /** What it does (real_name, operator, apply, loan, the deposit system's action); it is asked after under the same. */
    final String kind;
    /** The values of the request that queued it. */
    final Map<String, String> params;
    /** Does the job and gives its final answer, when that is asked for (null where the route does it itself). */
    final Function<Account, Map<String, Object>> result;
    /** Answers given so far: 1 after the queued answer, 2 after "still running". */
    int answers = 1;
    /** DepositRoutes: the job's page has done it. */
    boolean pageDone;

    Job(Account account, String kind, Map<String, String> params, Function<Account, Map<String, Object>> result) {
        this.account = account;
        this.kind = kind;
        this.params = new LinkedHashMap<>(params);
        this.result = result;
    }

    /** Queues a job for the request's account; its id. */
    static String queue(Backend.Request r, String kind, Function<Account, Map<String, Object>> result) {
        State s = r.backend.state;
        String id = String.valueOf(++s.ids);
        s.jobs.put(id, new Job(r.account(), kind, r.params, result));
        return id;
    }

    /** The account's job of that id and kind, counting this answer; null for an unknown or foreign id. */
    static Job ask(Backend.Request r, String id, String kind) {
        Job job = r.backend.state.jobs.get(id);
        if (job == null || job.account != r.account() || !job.kind.equals(kind)) return null;
        job.answers++;
        return job;
    }

    /** Waiting (1) or polling (2), with the job's id under idName. */
    static Map<String, Object> processing(int status, String idName, Object id) {
        Map<String, Object> answer = ok(json(idName, id));
        answer.put("processor_status", status);
        return answer;
    }

    /** The final answer. */
    static Map<String, Object> done(Object data) {
        Map<String, Object> answer = ok(data);
        answer.put("processor_status", 0);
        return answer;
    }
}
