/*
 * Runs queued Runnables one at a time on whichever thread calls start, sleeping 100 ms between
 * checks, until stop clears the shared running flag. This lets a test block while asynchronous
 * callbacks post work or end the wait.
 */
package com.lorveria.dptest.base;

import java.util.ArrayList;

public class Context {
	static boolean running = false;
	static Object running_obj = new Object();
	static Thread stopper;
		
	static ArrayList<Runnable> tasks = new ArrayList<Runnable>();
	public static void post(Runnable task){
		synchronized(tasks){
			tasks.add(task);
		}	
	}
	static Runnable get(){
		synchronized(tasks){
			if(tasks.size()>0){
				// Removes from the front, so tasks run in the order they were posted.
				Runnable task = tasks.get(0);
				tasks.remove(0);
				return task;
			}
		}
		return null;
	}
	
	static void run() {		
		synchronized(running_obj){
			// If a stop was recorded earlier by another thread, running stays false and the loop
			// is skipped. If no stop was recorded, or it came from this same thread, the loop
			// starts.
			running = stopper == null || stopper == Thread.currentThread();
			stopper = null;
		}
		
		while (running) {
			Runnable task = get();
			if(task!=null){
				task.run();
			}
			try{
				Thread.sleep(100);
			}catch(InterruptedException e){
				e.printStackTrace();
			}			
		}
		
		synchronized(running_obj){
			running=false;			
		}
	}	
	
	public static void start() {
		if(!running){	
			run();
		}
	}
	
	public static void stop() {
		synchronized(running_obj){
			if(!running) stopper = Thread.currentThread();
			running = false;
		}
	}
	
	public static void waitTask() {			
		while (running) {
			Runnable task = get();
			if(task!=null){
				task.run();
			}
			
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}			
		}		
	}
	
}
