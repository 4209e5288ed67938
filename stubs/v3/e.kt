// Stand-in for an outside interface under its R8 name (v3.e) that MultiModeService implements;
// the class overrides none of its members.
package v3

interface e
