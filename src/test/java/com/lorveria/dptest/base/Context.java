package com.lorveria.dptest.base;

import java.util.ArrayList;

public class Context {
	static boolean running = false;
	static Object running_obj = new Object();
		
	static ArrayList<Runnable> tasks = new ArrayList<Runnable>();
	public static void post(Runnable task){
		synchronized(tasks){
			tasks.add(task);
		}	
	}
	static Runnable get(){
		synchronized(tasks){
			if(tasks.size()>0){
				Runnable task = tasks.get(0);
				tasks.remove(0);
				return task;
			}
		}
		return null;
	}
	
	static void run() {		
		synchronized(running_obj){
			running=true;
		}
		
		tasks.clear();
		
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
		if(running){
			synchronized(running_obj){
				running = false;
			}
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
