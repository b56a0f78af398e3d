/*
 * Five naming policies, from none through lower case with underscores; the enum carries no
 * behavior of its own.
 */
package naming;

public enum NamingPolicy
{
    NO_POLICY,
    IDENTITY,
    CAMEL_CASE,
    PASCAL_CASE,
    LOWER_CASE_WITH_UNDERSCORES
}
