package regal.rbd;

// Structure K out of N
public class RbdStructureKoutN {
}
