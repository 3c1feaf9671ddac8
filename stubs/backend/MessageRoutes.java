/*
 * Part of the backend stand-in: the home tabs' and messages' paths (messages, bills list, user status check).
 */
package backend;

class MessageRoutes {
    static void install(Backend backend) {
    }
}
